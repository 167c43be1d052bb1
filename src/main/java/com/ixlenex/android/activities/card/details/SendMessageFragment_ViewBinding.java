/*
 * Connects SendMessageFragment's four view fields to views in the inflated layout by id, after the
 * base class has bound its own views, and sets those fields back to null in unbind.
 */
package com.ixlenex.android.activities.card.details;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;

public class SendMessageFragment_ViewBinding extends GyftFragment_ViewBinding {
  private SendMessageFragment target;

  @UiThread
  public SendMessageFragment_ViewBinding(SendMessageFragment target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails right away if the id is missing from the layout or the view has a
    // different type.
    target.mSendTo = Utils.findRequiredViewAsType(source, R.id.send_to, "field 'mSendTo'", TextView.class);
    target.mThanksMessage = Utils.findRequiredViewAsType(source, R.id.thanks_message, "field 'mThanksMessage'", EditText.class);
    target.mSendMessage = Utils.findRequiredViewAsType(source, R.id.send_card_deliver_options, "field 'mSendMessage'", Button.class);
    target.mUserPic = Utils.findRequiredViewAsType(source, R.id.user_pic, "field 'mUserPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    SendMessageFragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendTo = null;
    target.mThanksMessage = null;
    target.mSendMessage = null;
    target.mUserPic = null;

    // The base class bindings are released after this class's own fields.
    super.unbind();
  }
}
