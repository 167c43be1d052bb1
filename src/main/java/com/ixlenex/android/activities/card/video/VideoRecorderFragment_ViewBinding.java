/*
 * Binds VideoRecorderFragment's seven view fields on top of whatever GyftFragment_ViewBinding
 * binds, calling the parent constructor first and the parent unbind last. The record, stop and
 * swap buttons double as click targets. Each gets a debounced listener that forwards to the
 * fragment's single onClick, which switches on the view id. unbind nulls every field, detaches the
 * three listeners, and refuses a second call.
 */
package com.ixlenex.android.activities.card.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;

public class VideoRecorderFragment_ViewBinding extends GyftFragment_ViewBinding {
  private VideoRecorderFragment target;

  /**
   * The button views are also held here so that unbind can detach their listeners after the
   * target's fields have been nulled.
   */
  private View viewRecordButton;

  private View viewStopButton;

  private View viewSwapButton;

  @UiThread
  public VideoRecorderFragment_ViewBinding(VideoRecorderFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // camera_preview must be a ViewGroup because the fragment adds its CameraPreview into it at
    // index 0.
    target.mCameraPreviewFrame = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'mCameraPreviewFrame'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.record_button, "field 'mRecordButton' and method 'onClick'");
    target.mRecordButton = view;
    viewRecordButton = view;
    // Debouncing drops a tap that lands right after another, so one quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_button, "field 'mStopButton' and method 'onClick'");
    target.mStopButton = view;
    viewStopButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.swap_button, "field 'mSwapButton' and method 'onClick'");
    target.mSwapButton = view;
    viewSwapButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCountdownStop = Utils.findRequiredViewAsType(source, R.id.countdown_stop, "field 'mCountdownStop'", TextView.class);
    target.mCountdownStart = Utils.findRequiredView(source, R.id.countdown_start, "field 'mCountdownStart'");
    target.mCountdownStartText = Utils.findRequiredViewAsType(source, R.id.countdown_start_text, "field 'mCountdownStartText'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoRecorderFragment target = this.target;
    // A second unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraPreviewFrame = null;
    target.mRecordButton = null;
    target.mStopButton = null;
    target.mSwapButton = null;
    target.mCountdownStop = null;
    target.mCountdownStart = null;
    target.mCountdownStartText = null;

    viewRecordButton.setOnClickListener(null);
    viewRecordButton = null;
    viewStopButton.setOnClickListener(null);
    viewStopButton = null;
    viewSwapButton.setOnClickListener(null);
    viewSwapButton = null;

    // The parent clears its own bindings last, after this class's fields and listeners are gone.
    super.unbind();
  }
}
