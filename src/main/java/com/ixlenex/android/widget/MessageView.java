/*
 * A collapsible message card: tapping the header shows or hides a content section with a height
 * animation, and an optional listener hears the start and end of each expand or collapse. Callers
 * must call init after construction. init inflates and binds the layout and gives the three
 * buttons one shared click listener. On the first pre-draw it sets the initial visibility and
 * measures the content's natural height, which it uses to build the shared expand animator. Each
 * collapse builds a new animator from the current height down to zero.
 */
package com.ixlenex.android.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlenex.android.R;
import com.ixlenex.android.util.Log;

public class MessageView extends LinearLayout {
    private static final Log mLog = Log.getLogger(MessageView.class);
    /**
     * Built once, in init's pre-draw pass, to run from zero to the measured content height. Every
     * expand reuses it, and it keeps the expand callbacks that slideAnimator attached.
     */
    ValueAnimator mAnimator;
    @BindView(R.id.sent_from)
    TextView mSentFromTextView;
    @BindView(R.id.drop_down_indicator)
    ImageView mDropDownIndicator;
    @BindView(R.id.message_header_layout)
    ViewGroup mMessageHeaderLayout;
    @BindView(R.id.collapsable_message_content_layout)
    ViewGroup mCollapsableMessageContentLayout;
    @BindView(R.id.video_button)
    Button mVideoButton;
    @BindView(R.id.message_body)
    TextView mMessageBody;
    @BindView(R.id.reciprocate_button)
    Button mReciprocateButton;
    @BindView(R.id.reply_button)
    Button mReplyButton;

    /**
     * Optional; each callback checks it for null before use.
     */
    private OnViewAnimatingListener mAnimationListener;

    public MessageView(Context context) {
        super(context);
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The section is set to GONE only when the animation ends, so it stays visible while
     * shrinking. The header click reads that GONE state to choose expand next time.
     */
    private void collapse() {
        mDropDownIndicator.setImageResource(R.drawable.icn_expand);
        final int startingHeight = mCollapsableMessageContentLayout.getHeight();
        ValueAnimator animator = slideAnimator(startingHeight, 0);
        // slideAnimator registers expand callbacks; drop them so a collapse reports only collapse
        // callbacks.
        animator.removeAllListeners();
        // removeAllListeners leaves update listeners attached, so the height-writing listener from
        // slideAnimator still drives the shrink.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCollapsableMessageContentLayout.setVisibility(View.GONE);
                if (mAnimationListener != null) {
                    mAnimationListener.onCollapseEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (mAnimationListener != null) {
                    mAnimationListener.onCollapseStart();
                }
            }
        });

        animator.start();
    }

    /**
     * The section must be VISIBLE before the animator starts so it can grow from zero. The reused
     * animator always targets the height measured at the first pre-draw, because nothing measures
     * again afterwards.
     */
    private void expand() {
        mDropDownIndicator.setImageResource(R.drawable.icn_collapse);
        mCollapsableMessageContentLayout.setVisibility(View.VISIBLE);
        mAnimator.start();
    }

    /**
     * On each frame the animated int becomes the section's layout height, so ofInt(0, 240) steps
     * the height from 0 up to 240 pixels. The start and end listeners report expand events;
     * collapse swaps them out.
     */
    private ValueAnimator slideAnimator(final int start, final int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimationListener != null) {
                    mAnimationListener.onExpandEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (mAnimationListener != null) {
                    mAnimationListener.onExpandStart();
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mCollapsableMessageContentLayout.getLayoutParams();
                layoutParams.height = value;
                mCollapsableMessageContentLayout.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Must run before any getter or header click is used, because the bound fields stay null until
     * ButterKnife.bind.
     */
    public void init(final boolean expand, final OnClickListener listener) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_message_view, this, true);
        ButterKnife.bind(this);

        mReplyButton.setOnClickListener(listener);
        mVideoButton.setOnClickListener(listener);
        mReciprocateButton.setOnClickListener(listener);

        mCollapsableMessageContentLayout.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first, so this setup runs on one pre-draw
                        // only.
                        mCollapsableMessageContentLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                        mCollapsableMessageContentLayout.setVisibility(expand ? View.VISIBLE : View.GONE);
                        mDropDownIndicator.setImageResource(expand ? R.drawable.icn_collapse : R.drawable.icn_expand);

                        // The width is the space the parent offers, so text wraps; the UNSPECIFIED
                        // height measures the content at its natural size.
                        final View parent = (View) mCollapsableMessageContentLayout.getParent();
                        final int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth()
                                - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
                        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        mCollapsableMessageContentLayout.measure(widthSpec, heightSpec);
                        // The height measured here becomes the fixed expand target. Returning true
                        // lets the pending draw go ahead.
                        mAnimator = slideAnimator(0, mCollapsableMessageContentLayout.getMeasuredHeight());
                        return true;
                    }
                });

        mMessageHeaderLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direction depends on visibility, not on whether an animation is running. A
                // click during a collapse, while the section is still VISIBLE, therefore starts
                // another collapse from the current height.
                if (mCollapsableMessageContentLayout.getVisibility() == View.GONE) {
                    expand();
                } else {
                    collapse();
                }
            }
        });
    }

    public TextView getMessageBody() {
        return mMessageBody;
    }

    public Button getReciprocateButton() {
        return mReciprocateButton;
    }

    public Button getReplyButton() {
        return mReplyButton;
    }

    public TextView getSentFromTextView() {
        return mSentFromTextView;
    }

    public Button getVideoButton() {
        return mVideoButton;
    }

    public void setAnimationListener(OnViewAnimatingListener listener) {
        mAnimationListener = listener;
    }

    /**
     * The start and end calls come from the underlying animator's start and end events. An expand
     * reports only the expand pair, and a collapse reports only the collapse pair.
     */
    public interface OnViewAnimatingListener {
        void onCollapseEnd();

        void onCollapseStart();

        void onExpandEnd();

        void onExpandStart();
    }
}
