/*
 * Connects a CardRedemptionFragment to the views of its inflated layout and wires taps on several
 * of those views to the fragment's handler methods. The constructor runs the superclass binding
 * first, then looks up each view by id, writes it into a fragment field, and installs click and
 * long-click listeners that call back into the fragment. unbind reverses this: it nulls the
 * fragment fields, detaches each listener it installed, and then hands off to the superclass. The
 * constructor must run before unbind, and unbind may run only once; a second call throws.
 */
package com.ixlenex.android.activities.card.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;
import com.ixlenex.android.widget.MessageView;
import com.ixlenex.android.widget.ObservableScrollView;
import com.ixlenex.android.widget.PlainTextTermsView;
import com.ixlenex.android.widget.ScratchView;
import com.ixlenex.android.widget.ScratchWrapperView;
import com.ixlenex.android.widget.WebViewTermsView;

public class CardRedemptionFragment_ViewBinding extends GyftFragment_ViewBinding {
  /**
   * Fragment being bound. It is set in the constructor and cleared first thing in unbind, so a
   * null value marks the binding as already released.
   */
  private CardRedemptionFragment target;

  /**
   * Views that received listeners are kept here, apart from the fragment fields, so unbind can
   * still detach their listeners. This includes the log-transaction and card-options buttons,
   * which have no fragment field at all.
   */
  private View boundCardBalanceView;
  private View boundBarcodeTextView;
  private View boundPinView;
  private View boundRedeemOnlineButtonView;
  private View boundRegiftButtonView;
  private View boundLogTransactionButtonView;
  private View boundCardOptionsButtonView;

  /**
   * Any required view that is missing from source, or is of the wrong type, throws at once with
   * the quoted description. A layout change that drops one of these ids therefore fails when the
   * view is bound, not later on a null field.
   */
  @UiThread
  public CardRedemptionFragment_ViewBinding(final CardRedemptionFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, so the layout must supply a Toolbar
    // under this id; the string only feeds the error message.
    target.mActionsToolbar = Utils.findRequiredViewAsType(source, R.id.actions_toolbar, "field 'mActionsToolbar'", Toolbar.class);
    target.mObservableScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mObservableScrollView'", ObservableScrollView.class);
    target.mScratchWrapper = Utils.findRequiredViewAsType(source, R.id.scratch_container, "field 'mScratchWrapper'", ScratchWrapperView.class);
    target.mScratchView = Utils.findRequiredViewAsType(source, R.id.scratch_view, "field 'mScratchView'", ScratchView.class);
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'mMessageView'", MessageView.class);
    target.mOnlineOrStore = Utils.findRequiredViewAsType(source, R.id.online_or_store, "field 'mOnlineOrStore'", TextView.class);
    target.mPlainTextTermsViewUnrevealed = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_unrevealed, "field 'mPlainTextTermsViewUnrevealed'", PlainTextTermsView.class);
    target.mWebviewUnrevealed = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_webview_unrevealed, "field 'mWebviewUnrevealed'", WebViewTermsView.class);
    target.mPlainTextTermsViewRevealed = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_revealed, "field 'mPlainTextTermsViewRevealed'", PlainTextTermsView.class);
    target.mWebviewRevealed = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_webview_revealed, "field 'mWebviewRevealed'", WebViewTermsView.class);
    // Views that are both stored and clickable are fetched untyped first. The same reference is
    // then cast into the field and also given the listener, and the description names both the
    // field and the handler so a failure points at both.
    view = Utils.findRequiredView(source, R.id.card_balance, "field 'mCardBalance' and method 'checkBalanceClicked'");
    target.mCardBalance = Utils.castView(view, R.id.card_balance, "field 'mCardBalance'", TextView.class);
    // Kept for unbind, which needs the raw view to remove the listener after the fragment field
    // has been nulled.
    boundCardBalanceView = view;
    // The debouncing listener ignores further clicks, on this or any other debounced view, until
    // the main thread runs the re-enable it posts. A fast double tap on the balance therefore
    // calls checkBalanceClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.checkBalanceClicked();
      }
    });
    target.mMerchantCardImageView = Utils.findRequiredViewAsType(source, R.id.merchant_card_image, "field 'mMerchantCardImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.barcode_text, "field 'mBarcodeText', method 'copyBarcodeClicked', and method 'copyBarcodeLongClicked'");
    target.mBarcodeText = Utils.castView(view, R.id.barcode_text, "field 'mBarcodeText'", TextView.class);
    boundBarcodeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.copyBarcodeClicked();
      }
    });
    // Long clicks are not debounced, and the handler's boolean is returned as is. If
    // copyBarcodeLongClicked returns false, the platform treats the long press as unhandled, and
    // releasing it may also deliver the normal click.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.copyBarcodeLongClicked();
      }
    });
    target.mInstructions = Utils.findRequiredViewAsType(source, R.id.instructions, "field 'mInstructions'", TextView.class);
    target.mBarcodeImage = Utils.findRequiredViewAsType(source, R.id.barcode_image, "field 'mBarcodeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pin, "field 'mPin', method 'copyPinClicked', and method 'copyPinLongClicked'");
    target.mPin = Utils.castView(view, R.id.pin, "field 'mPin'", TextView.class);
    boundPinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.copyPinClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.copyPinLongClicked();
      }
    });
    target.mPinLabel = Utils.findRequiredViewAsType(source, R.id.pin_label, "field 'mPinLabel'", TextView.class);
    target.mPinLayout = Utils.findRequiredViewAsType(source, R.id.pin_layout, "field 'mPinLayout'", ViewGroup.class);
    target.mExtraField = Utils.findRequiredViewAsType(source, R.id.extra_field, "field 'mExtraField'", TextView.class);
    target.mExtraFieldLabel = Utils.findRequiredViewAsType(source, R.id.extra_field_label, "field 'mExtraFieldLabel'", TextView.class);
    target.mExtraFieldLayout = Utils.findRequiredViewAsType(source, R.id.extra_field_layout, "field 'mExtraFieldLayout'", ViewGroup.class);
    target.mExtraCardDetail = Utils.findRequiredViewAsType(source, R.id.extra_card_detail, "field 'mExtraCardDetail'", TextView.class);
    target.mExtraCardDetailLabel = Utils.findRequiredViewAsType(source, R.id.extra_card_detail_label, "field 'mExtraCardDetailLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.redeem_online_button, "field 'mRedeemOnlineButton' and method 'redeemOnlineClicked'");
    target.mRedeemOnlineButton = Utils.castView(view, R.id.redeem_online_button, "field 'mRedeemOnlineButton'", Button.class);
    boundRedeemOnlineButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.redeemOnlineClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.regift_button, "field 'mRegiftButton' and method 'sendGiftClicked'");
    target.mRegiftButton = Utils.castView(view, R.id.regift_button, "field 'mRegiftButton'", Button.class);
    boundRegiftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.sendGiftClicked();
      }
    });
    target.mRibbon = Utils.findRequiredViewAsType(source, R.id.ribbon, "field 'mRibbon'", ImageView.class);
    target.mCardIndexTextView = Utils.findRequiredViewAsType(source, R.id.card_index, "field 'mCardIndexTextView'", TextView.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageIndicator'", ViewGroup.class);
    target.mUnscratchedLyt = Utils.findRequiredViewAsType(source, R.id.unscratched_lyt, "field 'mUnscratchedLyt'", ViewGroup.class);
    target.mScratchedLyt = Utils.findRequiredViewAsType(source, R.id.scratched_lyt, "field 'mScratchedLyt'", ViewGroup.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPullToRefreshLayout'", SwipeRefreshLayout.class);
    target.mBalanceChecked = Utils.findRequiredViewAsType(source, R.id.balance_checked_image, "field 'mBalanceChecked'", ImageView.class);
    // Only a handler is bound for this view, with no fragment field, so the reference survives
    // solely in boundLogTransactionButtonView.
    view = Utils.findRequiredView(source, R.id.log_transaction_button, "method 'logTransaction'");
    boundLogTransactionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.logTransaction();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_options_button, "method 'cardOptionsClicked'");
    boundCardOptionsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.cardOptionsClicked();
      }
    });
  }

  /**
   * The anonymous listeners capture target, so detaching them here keeps the views from holding
   * the fragment alive after release.
   */
  @Override
  public void unbind() {
    CardRedemptionFragment target = this.target;
    // target is swapped to null before any other work, so a repeat call throws instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionsToolbar = null;
    target.mObservableScrollView = null;
    target.mScratchWrapper = null;
    target.mScratchView = null;
    target.mMessageView = null;
    target.mOnlineOrStore = null;
    target.mPlainTextTermsViewUnrevealed = null;
    target.mWebviewUnrevealed = null;
    target.mPlainTextTermsViewRevealed = null;
    target.mWebviewRevealed = null;
    target.mCardBalance = null;
    target.mMerchantCardImageView = null;
    target.mBarcodeText = null;
    target.mInstructions = null;
    target.mBarcodeImage = null;
    target.mPin = null;
    target.mPinLabel = null;
    target.mPinLayout = null;
    target.mExtraField = null;
    target.mExtraFieldLabel = null;
    target.mExtraFieldLayout = null;
    target.mExtraCardDetail = null;
    target.mExtraCardDetailLabel = null;
    target.mRedeemOnlineButton = null;
    target.mRegiftButton = null;
    target.mRibbon = null;
    target.mCardIndexTextView = null;
    target.mPageIndicator = null;
    target.mUnscratchedLyt = null;
    target.mScratchedLyt = null;
    target.mPullToRefreshLayout = null;
    target.mBalanceChecked = null;

    // Each listener the constructor installed is removed before its stored view is dropped,
    // including the long-click ones on the barcode and pin views.
    boundCardBalanceView.setOnClickListener(null);
    boundCardBalanceView = null;
    boundBarcodeTextView.setOnClickListener(null);
    boundBarcodeTextView.setOnLongClickListener(null);
    boundBarcodeTextView = null;
    boundPinView.setOnClickListener(null);
    boundPinView.setOnLongClickListener(null);
    boundPinView = null;
    boundRedeemOnlineButtonView.setOnClickListener(null);
    boundRedeemOnlineButtonView = null;
    boundRegiftButtonView.setOnClickListener(null);
    boundRegiftButtonView = null;
    boundLogTransactionButtonView.setOnClickListener(null);
    boundLogTransactionButtonView = null;
    boundCardOptionsButtonView.setOnClickListener(null);
    boundCardOptionsButtonView = null;

    // Superclass release runs last, mirroring the constructor, where the superclass ran first.
    super.unbind();
  }
}
