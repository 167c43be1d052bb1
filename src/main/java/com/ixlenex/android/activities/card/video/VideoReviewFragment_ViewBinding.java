/*
 * Wires VideoReviewFragment to its layout: the constructor looks up the play view, VideoView and
 * toolbar into the fragment's fields and gives each of the four action views a debouncing listener
 * that forwards to onClick. unbind clears those fields and listeners and then the superclass
 * bindings; it may run only once, and a second call throws IllegalStateException.
 */
package com.ixlenex.android.activities.card.video;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;

public class VideoReviewFragment_ViewBinding extends GyftFragment_ViewBinding {
  private VideoReviewFragment target;

  /**
   * These four views are kept only so unbind can detach their listeners.
   */
  private View useView;

  private View retakeView;

  private View dismissView;

  private View clickProxyView;

  @UiThread
  public VideoReviewFragment_ViewBinding(VideoReviewFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails when the id is absent from source; the quoted text names the
    // field or method in that failure.
    target.mPlay = Utils.findRequiredView(source, R.id.play, "field 'mPlay'");
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", VideoView.class);
    target.mActionsToolbar = Utils.findRequiredViewAsType(source, R.id.actions_toolbar, "field 'mActionsToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.use, "method 'onClick'");
    useView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on use does not run
    // setResult and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retake, "method 'onClick'");
    retakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dismiss, "method 'onClick'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_proxy, "method 'onClick'");
    clickProxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoReviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any second unbind hit the check above instead of
    // repeating the cleanup.
    this.target = null;

    target.mPlay = null;
    target.mVideo = null;
    target.mActionsToolbar = null;

    useView.setOnClickListener(null);
    useView = null;
    retakeView.setOnClickListener(null);
    retakeView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
    clickProxyView.setOnClickListener(null);
    clickProxyView = null;

    super.unbind();
  }
}
