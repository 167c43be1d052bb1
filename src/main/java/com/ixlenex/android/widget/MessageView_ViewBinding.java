/*
 * Copies the eight child views of a MessageView into its fields by id, and sets them back to null
 * on unbind. The one-argument constructor uses the view itself as the search root. Each lookup is
 * required and typed, so a missing id or a view of the wrong class throws during binding instead
 * of leaving a null field that would fail later inside init.
 */
package com.ixlenex.android.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlenex.android.R;

public class MessageView_ViewBinding implements Unbinder {
  private MessageView target;

  @UiThread
  public MessageView_ViewBinding(MessageView target) {
    this(target, target);
  }

  @UiThread
  public MessageView_ViewBinding(MessageView target, View source) {
    this.target = target;

    target.mSentFromTextView = Utils.findRequiredViewAsType(source, R.id.sent_from, "field 'mSentFromTextView'", TextView.class);
    target.mDropDownIndicator = Utils.findRequiredViewAsType(source, R.id.drop_down_indicator, "field 'mDropDownIndicator'", ImageView.class);
    target.mMessageHeaderLayout = Utils.findRequiredViewAsType(source, R.id.message_header_layout, "field 'mMessageHeaderLayout'", ViewGroup.class);
    // Looked up as a plain ViewGroup, so any layout class works here. MessageView only changes its
    // visibility, layout height and measurement.
    target.mCollapsableMessageContentLayout = Utils.findRequiredViewAsType(source, R.id.collapsable_message_content_layout, "field 'mCollapsableMessageContentLayout'", ViewGroup.class);
    target.mVideoButton = Utils.findRequiredViewAsType(source, R.id.video_button, "field 'mVideoButton'", Button.class);
    target.mMessageBody = Utils.findRequiredViewAsType(source, R.id.message_body, "field 'mMessageBody'", TextView.class);
    target.mReciprocateButton = Utils.findRequiredViewAsType(source, R.id.reciprocate_button, "field 'mReciprocateButton'", Button.class);
    target.mReplyButton = Utils.findRequiredViewAsType(source, R.id.reply_button, "field 'mReplyButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageView target = this.target;
    // Clearing the target before the fields means only the first unbind succeeds, and any later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSentFromTextView = null;
    target.mDropDownIndicator = null;
    target.mMessageHeaderLayout = null;
    target.mCollapsableMessageContentLayout = null;
    target.mVideoButton = null;
    target.mMessageBody = null;
    target.mReciprocateButton = null;
    target.mReplyButton = null;
  }
}
