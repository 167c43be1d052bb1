/*
 * Placeholder panel for empty or loading screens that inflates its own layout and switches between
 * a loading layout and a loaded layout with an image, two texts and a button. Each element is set
 * from optional XML attributes at construction and can be changed later, and a resource ID of 0
 * hides it. showLoading picks which of the two layouts shows.
 */
package com.ixlenex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlenex.android.R;

public class EmptyViewWidget extends FrameLayout {

    Context mContext;

    @BindView(R.id.empty_view_loading_layout)
    ViewGroup mLoadingLayout;
    @BindView(R.id.empty_view_loaded_layout)
    ViewGroup mLoadedLayout;
    @BindView(R.id.empty_image)
    ImageView mImage;
    @BindView(R.id.empty_view_loading_text)
    TextView mLoadingTextView;
    @BindView(R.id.empty_view_text1)
    TextView mTextView1;
    @BindView(R.id.empty_view_text2)
    TextView mTextView2;
    @BindView(R.id.empty_view_button)
    Button mButton;

    public EmptyViewWidget(Context context){
        super(context);
        // With no attributes every value reads as 0, so the texts, button and image all start
        // hidden.
        init(context, null);
    }

    public EmptyViewWidget(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context, attrs);
    }

    public EmptyViewWidget(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setButtonOnClickListener(View.OnClickListener onClickListener){
        mButton.setOnClickListener(onClickListener);
    }

    public void setButtonText(int resourceId){
        setOrHideTextView(mButton, resourceId);
    }

    public void setText1(int resourceId){
        setOrHideTextView(mTextView1, resourceId);
    }

    public void setText2(int resourceId){
        setOrHideTextView(mTextView2, resourceId);
    }

    /**
     * Button is a TextView, so this also drives the button; 0 hides the view, and any other ID
     * shows it with that string.
     */
    private void setOrHideTextView(TextView textView, int resourceId){
        if(resourceId == 0){
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(resourceId);
        }
    }

    public void init(Context context, AttributeSet attrs){

        TypedArray rdroid = context.obtainStyledAttributes(attrs, R.styleable.EmptyViewWidget);
        // These indices are positions in R.styleable.EmptyViewWidget and must follow its attribute
        // order; 0 is the default for a missing attribute.
        int buttonText = rdroid.getResourceId(0, 0);
        int text1 = rdroid.getResourceId(4, 0);
        int text2 = rdroid.getResourceId(3, 0);
        int loadingText = rdroid.getResourceId(2, 0);
        int image = rdroid.getResourceId(1, 0);
        rdroid.recycle();

        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_empty_layout, this, true);
        // Binding must follow inflation because the bound views only exist once the layout is
        // attached to this widget.
        ButterKnife.bind(this);

        mContext = context;
        setOrHideTextView(mButton, buttonText);
        setOrHideTextView(mTextView1, text1);
        setOrHideTextView(mTextView2, text2);
        setOrHideTextView(mLoadingTextView, loadingText);

        // A non-zero ID sets the drawable but leaves visibility as the layout defines it.
        if(image == 0){
            mImage.setVisibility(GONE);
        } else {
            mImage.setImageDrawable(getResources().getDrawable(image));
        }

    }

    public void showLoading(boolean show){
        // The two layouts are always opposite: true shows the loading layout and hides the loaded
        // one.
        mLoadedLayout.setVisibility(show ? GONE : VISIBLE);
        mLoadingLayout.setVisibility(show ? VISIBLE : GONE);
    }

}
