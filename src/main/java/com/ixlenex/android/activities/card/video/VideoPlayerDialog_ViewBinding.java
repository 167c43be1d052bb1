/*
 * Wires VideoPlayerDialog to its inflated layout. The constructor looks up the four views by id,
 * casting where the field type needs it. It routes taps on click_proxy to target.onClick through a
 * listener that drops rapid repeat clicks. unbind reverses this by clearing the fields and the
 * listener, and it may run only once.
 */
package com.ixlenex.android.activities.card.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlenex.android.R;

public class VideoPlayerDialog_ViewBinding implements Unbinder {
  private VideoPlayerDialog target;

  private View viewClickProxy;

  @UiThread
  public VideoPlayerDialog_ViewBinding(VideoPlayerDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to be present in the layout, and the quoted text names the field
    // in the error raised when it is not.
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", VideoView.class);
    target.mPlay = Utils.findRequiredView(source, R.id.play, "field 'mPlay'");
    target.mContent = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'mContent'", ViewGroup.class);
    target.mProgress = Utils.findRequiredView(source, R.id.progress, "field 'mProgress'");
    view = Utils.findRequiredView(source, R.id.click_proxy, "method 'onClick'");
    viewClickProxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideo = null;
    target.mPlay = null;
    target.mContent = null;
    target.mProgress = null;

    // The proxy view is kept in its own field so that this listener can still be detached after
    // the target's fields are cleared.
    viewClickProxy.setOnClickListener(null);
    viewClickProxy = null;
  }
}
