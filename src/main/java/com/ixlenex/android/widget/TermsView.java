package com.ixlenex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlenex.android.R;
import com.ixlenex.android.models.orm.Merchant;

/**
 * A merchant's terms under a header that folds them in and out. The content starts folded; a tap
 * on the header fades it in or out, and a folded content is gone once its fade ends. Subclasses
 * pass the layout that holds the header, the indicator and their content to init.
 */
public class TermsView extends LinearLayout implements Animation.AnimationListener {
    private static final long ANIMATION_DURATION = 200;

    @BindView(R.id.terms_header)
    View mHeader;
    @BindView(R.id.drop_down_indicator)
    ImageView mIndicator;
    @BindView(R.id.terms_content)
    View mContent;

    protected Merchant mMerchant;
    private boolean mExpanded;

    public TermsView(Context context) {
        super(context);
    }

    public TermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TermsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void init(Context context, AttributeSet attrs, int layoutId) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        ButterKnife.bind(this);

        mContent.setVisibility(View.GONE);
        mIndicator.setImageResource(R.drawable.icn_expand);
        mHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!mExpanded);
            }
        });
    }

    private void setExpanded(boolean expanded) {
        mExpanded = expanded;
        mIndicator.setImageResource(expanded ? R.drawable.icn_collapse : R.drawable.icn_expand);
        mContent.setVisibility(View.VISIBLE);
        Animation animation = expanded ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(this);
        mContent.startAnimation(animation);
    }

    /**
     * The terms shown are the merchant's. The screen name is the caller's, for whom the terms are
     * shown.
     */
    public void setMerchant(Merchant merchant, String screenName) {
        mMerchant = merchant;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!mExpanded) {
            mContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
