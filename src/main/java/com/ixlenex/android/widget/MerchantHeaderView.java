/*
 * Shows a merchant header made of a name, an icon, an optional balance and a redemption-options
 * note. The two constructors inflate a layout into the view itself and bind its child views. In
 * normal use they then call init, which also reads whether the redemption note may be shown; in a
 * layout editor they call stageWidget, which fills in placeholder content. The setMerchant
 * overloads all lead to the four-argument form, which fills the views from a merchant and a URL
 * configuration. The flag read in init also decides the note's visibility there.
 */
package com.ixlenex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixlenex.android.R;
import com.ixlenex.android.models.UrlConfiguration;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.util.CardUtil;
import com.ixlenex.android.util.core.Strings;

import java.math.BigDecimal;

public class MerchantHeaderView extends LinearLayout {

    /**
     * Set only by init, so it stays null when the view was built in edit mode. The four-argument
     * setMerchant passes it to Glide.
     */
    Context mContext;

    /**
     * Read from the first MerchantHeaderView styleable attribute in init, defaulting to true.
     * setMerchant applies it again whenever the merchant has redemption options, so the note stays
     * hidden for every later merchant once this is false.
     */
    private boolean mShowRedeemOptions = true;

    @BindView(R.id.order_details_merchant_image)
    ImageView mMerchantIcon;

    @BindView(R.id.redeem_options)
    TextView mRedeemOptions;

    @BindView(R.id.merchant_name)
    TextView mMerchantName;

    @BindView(R.id.value)
    TextView mValue;


    public MerchantHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In a layout editor the view shows placeholder content and returns early, so the
        // styleable attribute is never read and init never runs.
        if(isInEditMode()) {
            stageWidget();
            return;
        }
        init(context, attrs);
    }

    public MerchantHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(isInEditMode()) {
            stageWidget();
            return;
        }
        init(context, attrs);
    }

    public void init(final Context context, final AttributeSet attrs) {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_merchant_header_view, this, true);
        ButterKnife.bind(this);
        mContext = context;

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MerchantHeaderView);
        // Index 0 is the first attribute of the MerchantHeaderView styleable, and a missing
        // attribute yields true. The array is recycled right after this single read.
        final boolean showRedeemOptions = a.getBoolean(0, true);
        a.recycle();

        mShowRedeemOptions = showRedeemOptions;
        mRedeemOptions.setVisibility(showRedeemOptions ? VISIBLE : GONE);
    }

    /**
     * Passes defaultName as true, so a gift-card name may replace the merchant name. It passes no
     * balance, so the value text ends up hidden.
     */
    public void setMerchant(final Merchant merchant, final UrlConfiguration urlConfiguration) {
        setMerchant(merchant, urlConfiguration, true);
    }

    public void stageWidget() {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_merchant_header_view, this, true);
        ButterKnife.bind(this);

        mMerchantIcon.setImageDrawable(getResources().getDrawable(R.drawable.logo_gyft_red));
        mMerchantName.setText("Merchant Name Here");
    }

    public void setMerchant(final Merchant merchant,
                            final UrlConfiguration urlConfiguration,
                            final boolean defaultName) {
        setMerchant(merchant, urlConfiguration, defaultName, null);
    }

        /**
         * The value view is handled even when the merchant is null: a null balance hides it, and
         * otherwise it shows the formatted currency. A null merchant then makes the method return
         * before the icon or the redemption note is touched.
         */
        public void setMerchant(final Merchant merchant, 
                            final UrlConfiguration urlConfiguration, 
                            final boolean defaultName, 
                            final BigDecimal balance) {
        if (mMerchantName != null && merchant != null) {
            mMerchantName.setText(merchant.getName());

            // The gift-card name replaces the merchant name only when all three conditions hold:
            // the merchant includes terms inline, its gift-card name is non-empty, and the caller
            // passed defaultName as true.
            if (merchant.isIncludeTermsInline() && !Strings.isNullOrEmpty(merchant.getGiftCardName())
                    && defaultName) {
                mMerchantName.setText(merchant.getGiftCardName());
            }
        }
            
        if (mValue != null) {
            if (balance != null) {
                mValue.setText(CardUtil.getFormattedCurrency(balance));
                mValue.setVisibility(View.VISIBLE);
            } else {
                mValue.setVisibility(View.GONE);
            }
        }

        // With a null merchant, the icon and the redemption note keep whatever an earlier call
        // set.
        if (merchant == null) {
            return;
        }

        final String merchantIconUrl = urlConfiguration.getMerchantIconUrl(merchant);
        if (merchantIconUrl != null) {
            final String httpsMerchantIconUrl = merchantIconUrl
                    .replace("http://", "https://");
            Glide.with(mContext).load(httpsMerchantIconUrl).into(mMerchantIcon);
        }

        if (null == merchant.getRedemptionOptions()) {
            mRedeemOptions.setVisibility(GONE);
        } else {
            mRedeemOptions.setVisibility(mShowRedeemOptions ? VISIBLE : GONE);
            // A value other than these three cases leaves the previous text in place, while the
            // note may still be visible.
            switch (merchant.getRedemptionOptions()) {
                case Gyft:
                    mRedeemOptions.setText(R.string.redeem_through_gyft);
                    break;
                case Online:
                    mRedeemOptions.setText(getResources().getText(R.string.note_online_only));
                    break;
                case InStore:
                    mRedeemOptions.setText(getResources().getText(R.string.note_in_store_only));
                    break;
                default:
                    break;
            }
        }
    }
}
