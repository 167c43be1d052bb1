/*
 * Attaches the views of a MessageDetailsFragment layout to the fragment's fields, and later
 * detaches them. The constructor first lets the parent binding handle its own views from the same
 * root. It then looks up each id with ButterKnife's Utils, which raises an error if a required
 * view is missing or has the wrong type. unbind may run only once; after it, every field set here
 * is null again.
 */
package com.ixlenex.android.activities.card.send;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;
import com.ixlenex.android.widget.MerchantHeaderView;
import com.ixlenex.android.widget.PlainTextTermsView;

public class MessageDetailsFragment_ViewBinding
  extends GyftFragment_ViewBinding
{
  /**
   * Holds the bound fragment until unbind runs; a null value is how a cleared binding is
   * recognised.
   */
  private MessageDetailsFragment target;
  
  @UiThread
  public MessageDetailsFragment_ViewBinding(MessageDetailsFragment target, View view)
  {
    super(target, view);
    this.target = target;
    // The thumbnail layout is the only view kept as a plain View; every other lookup is cast to
    // the class given. The quoted field name is used only in the error raised when that id is not
    // found.
    target.mVideoThumbnailLayout = Utils.findRequiredView(view, R.id.video_thumbnail_layout, "field 'mVideoThumbnailLayout'");
    target.mVideoThumbnail = Utils.findRequiredViewAsType(view, R.id.video_thumbnail, "field 'mVideoThumbnail'", ImageView.class);
    target.mRecordVideoButton = Utils.findRequiredViewAsType(view, R.id.record_video_button, "field 'mRecordVideoButton'", TextView.class);
    target.mRemoveVideoButton = Utils.findRequiredViewAsType(view, R.id.remove_video_button, "field 'mRemoveVideoButton'", ImageButton.class);
    target.mMessage = Utils.findRequiredViewAsType(view, R.id.message, "field 'mMessage'", TextView.class);
    target.mTapToEdit = Utils.findRequiredViewAsType(view, R.id.btn_tap_to_edit, "field 'mTapToEdit'", TextView.class);
    target.mVideoTimeText = Utils.findRequiredViewAsType(view, R.id.video_time_text, "field 'mVideoTimeText'", TextView.class);
    target.mMerchantHeaderView = Utils.findRequiredViewAsType(view, R.id.merchant_header_view, "field 'mMerchantHeaderView'", MerchantHeaderView.class);
    target.mSendCardDeliveryOptions = Utils.findRequiredViewAsType(view, R.id.send_card_deliver_options, "field 'mSendCardDeliveryOptions'", Button.class);
    target.mPlainTextTermsView = Utils.findRequiredViewAsType(view, R.id.terms_and_conditions, "field 'mPlainTextTermsView'", PlainTextTermsView.class);
  }
  
  @Override
  public void unbind()
  {
    MessageDetailsFragment target = this.target;
    // A second unbind finds target already null and throws, so a double release shows up at once
    // instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so the binding stops holding the
    // fragment even if a later step fails.
    this.target = null;
    target.mVideoThumbnailLayout = null;
    target.mVideoThumbnail = null;
    target.mRecordVideoButton = null;
    target.mRemoveVideoButton = null;
    target.mMessage = null;
    target.mTapToEdit = null;
    target.mVideoTimeText = null;
    target.mMerchantHeaderView = null;
    target.mSendCardDeliveryOptions = null;
    target.mPlainTextTermsView = null;
    // The parent unbinds last, releasing the views it bound in the super(target, view) call.
    super.unbind();
  }
}
