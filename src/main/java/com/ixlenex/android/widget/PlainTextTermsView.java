/*
 * A TermsView that shows a merchant's terms and conditions as plain text, with web addresses
 * turned into clickable links. When the merchant has no terms, the whole view hides itself.
 */
package com.ixlenex.android.widget;

import android.content.Context;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;

import com.ixlenex.android.R;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.util.core.Strings;

public class PlainTextTermsView extends TermsView {
    @BindView(R.id.terms_and_conditions_text)
    TextView mTermsText;

    public PlainTextTermsView(Context context) {
        super(context);
        // Each constructor passes this class's own text layout to the superclass init, so the
        // three entry points build the same view.
        init(context, null, R.layout.widget_text_terms_layout);
    }

    public PlainTextTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, R.layout.widget_text_terms_layout);
    }

    public PlainTextTermsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, R.layout.widget_text_terms_layout);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only delegates; it adds no behaviour of its own to the inherited animation handling.
        super.onAnimationEnd(animation);
    }

    @Override
    public void setMerchant(Merchant merchant, String imageUrl) {
        super.setMerchant(merchant, imageUrl);
        // The merchant must be non-null, since its terms are read before any check. A null or
        // empty terms string takes the hiding branch.
        if (!Strings.isNullOrEmpty(merchant.getTermsAndConditions())) {
            mTermsText.setText(merchant.getTermsAndConditions());
            mTermsText.setLinksClickable(true);
            // Linkify works on the text already set, so it must run after setText. WEB_URLS limits
            // the links to web addresses.
            Linkify.addLinks(mTermsText, Linkify.WEB_URLS);
        } else {
            // GONE also gives up the view's layout space, not just its drawing.
            setVisibility(View.GONE);
        }
    }
}
