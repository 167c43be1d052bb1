/*
 * Plays one video in a dialog whose URI arrives as the "video_uri" argument, and dismisses itself
 * when the arguments or the URI are missing. onViewCreated reads the URI and sizes the content
 * box. onResume gives the URI to the VideoView parked at 100 ms, so a still frame shows until
 * onPrepared hides the spinner and starts playback. Completion, or a tap on the click proxy during
 * playback, pauses, parks at 100 ms again and shows the play button; the next tap restarts from
 * zero.
 */
package com.ixlenex.android.activities.card.video;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftDialogFragment;

public class VideoPlayerDialog extends GyftDialogFragment
    implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

  @BindView(R.id.video) VideoView mVideo;
  @BindView(R.id.play) View mPlay;
  @BindView(R.id.video_content) ViewGroup mContent;
  @BindView(R.id.progress) View mProgress;

  private Uri mUri;

  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(getLayoutId(), container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle == null) {
      dismiss();
      return;
    }
    mUri = bundle.getParcelable("video_uri");

    mLog.debug("URL {}", mUri);

    if (mUri == null) {
      dismiss();
      return;
    }

    // Let the video take up most of the visible window
    Rect displayRectangle = new Rect();
    Window window = getActivity().getWindow();
    window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
    View videoWrapper = mContent;
    // These are minimums, not fixed sizes, and the cast truncates the fraction: a 1000 x 600 px
    // visible frame gives a box of at least 850 x 510 px.
    videoWrapper.setMinimumHeight((int) (displayRectangle.height() * 0.85f));
    videoWrapper.setMinimumWidth((int) (displayRectangle.width() * 0.85f));
  }

  @Override public void onResume() {
    super.onResume();
    mVideo.setVideoURI(mUri);
    mVideo.seekTo(100);
    mVideo.setOnPreparedListener(this);
  }

  @Override public void onPrepared(MediaPlayer mp) {
    mProgress.setVisibility(View.GONE);
    mVideo.setOnCompletionListener(this);
    startPlayback();
  }

  @Override public void onCompletion(MediaPlayer mp) {
    stopPlayback();
  }

  @OnClick(R.id.click_proxy) public void onClick(View view) {
    // The id check guards the shared handler, though click_proxy is the only view bound to it.
    if (view.getId() == R.id.click_proxy) {
      if (mVideo.isPlaying()) {
        stopPlayback();
      } else {
        startPlayback();
      }
    }
  }

  private void startPlayback() {
    mVideo.seekTo(0);
    mVideo.start();
    hideButtons();
  }

  private void stopPlayback() {
    mVideo.pause();
    // Parking at 100 ms again restores the state onResume set up, so the same still frame sits
    // under the play button.
    mVideo.seekTo(100);
    showButtons();
  }

  private void hideButtons() {
    mPlay.setVisibility(View.INVISIBLE);
  }

  private void showButtons() {
    mPlay.setVisibility(View.VISIBLE);
  }

  @Override public int getLayoutId() {
    return R.layout.video_default_player;
  }
}
