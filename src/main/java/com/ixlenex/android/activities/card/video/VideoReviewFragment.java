/*
 * Plays back a recorded video and lets the user accept it, retake it or discard it. onViewCreated
 * reads the video Uri from the arguments and restores whether the first automatic play has
 * happened. onResume loads the Uri and waits for the prepared callback, which records the duration
 * and auto-starts playback only the first time. While the video plays, the controls are hidden and
 * orientation is locked to the current rotation; a pause or the end of the video shows them again
 * and unlocks rotation.
 */
package com.ixlenex.android.activities.card.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment;

import java.io.File;

public class VideoReviewFragment extends GyftFragment implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {

    /**
     * Bundle key that keeps mPlayedOnce across recreation of the fragment, so auto-play is not
     * repeated after, for example, a rotation.
     */
    private static final String PLAYED_ONCE = "playedOnce";

    @BindView(R.id.play) View mPlay;
    @BindView(R.id.actions_toolbar) Toolbar mActionsToolbar;
    @BindView(R.id.video) VideoView mVideo;
    private Uri mUri;
    /**
     * Set after the first automatic start in onPrepared; the player is prepared again after each
     * onResume, and this flag stops every one of those from replaying.
     */
    private boolean mPlayedOnce = false;
    /**
     * Length in milliseconds from VideoView.getDuration, filled in onPrepared; it stays 0 if use
     * is tapped before preparation finishes.
     */
    private int mDuration = 0;

    @Override
    public String getScreenName() {
        return "video review";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_capture2, container, false);
    }

    @SuppressWarnings("deprecation")
    private void hideButtons() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();

        mLog.debug("rotation is {}", rotation);
        // Pins the orientation to the current rotation while the controls are hidden; ROTATION_180
        // matches no case, so the orientation request is left unchanged then.
        switch (rotation) {
            case Surface.ROTATION_0://portrait
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case Surface.ROTATION_90://landscape
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case Surface.ROTATION_270://reverse landscape
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
        }

        mPlay.setVisibility(View.INVISIBLE);
        mActionsToolbar.setVisibility(View.GONE);
    }

    private void showButtons() {
        mPlay.setVisibility(View.VISIBLE);
        //re-enable rotation of screen
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        mActionsToolbar.setVisibility(View.VISIBLE);
    }

    private void startPlayback() {
        mVideo.seekTo(0);
        mVideo.start();
        hideButtons();
    }

    private void stopPlayback() {
        mVideo.pause();
        // Parks at 100 ms, the same position onResume seeks to, before the controls come back.
        mVideo.seekTo(100);
        showButtons();
    }

    @OnClick({R.id.use, R.id.retake, R.id.dismiss, R.id.click_proxy})
    public void onClick(View v) {
        Intent result;
        switch (v.getId()) {
            case R.id.dismiss:
                //noinspection ResultOfMethodCallIgnored
                new File(mUri.getPath()).delete();
                result = new Intent();
                getActivity().setResult(Activity.RESULT_CANCELED, result);
                getActivity().finish();
                break;
            case R.id.retake:
                // Only leaves this fragment for the previous back-stack entry; the activity stays
                // open and sets no result.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.use:
                result = new Intent();
                result.setData(mUri);
                result.putExtra("duration", mDuration);
                getActivity().setResult(Activity.RESULT_OK, result);
                getActivity().finish();
                break;
            // A tap anywhere on the proxy toggles playback: it pauses and shows the controls if
            // the video is playing, otherwise it restarts from 0 and hides them.
            case R.id.click_proxy:
                if (mVideo.isPlaying()) {
                    stopPlayback();
                } else {
                    startPlayback();
                }
                break;
        }
    }

    @Override public void onPause() {
        super.onPause();
        // This releases the player, so onResume must set the Uri again, which triggers a fresh
        // prepare and another onPrepared.
        mVideo.stopPlayback();
    }

    @Override public void onPrepared(MediaPlayer mp) {
        mDuration = mVideo.getDuration();
        mVideo.setOnCompletionListener(this);
        mLog.debug("Starting plackback");
        // Every later prepare only refreshes the duration and the listener, leaving the video
        // parked until the user taps.
        if (!mPlayedOnce) {
            startPlayback();
            mPlayedOnce = true;
        }
    }

    @Override public void onResume() {
        super.onResume();
        mVideo.setVideoURI(mUri);
        mVideo.seekTo(100);
        mVideo.setOnPreparedListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(PLAYED_ONCE, mPlayedOnce);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (savedInstanceState != null) {
            mPlayedOnce = savedInstanceState.getBoolean(PLAYED_ONCE, false);
        }

        if (arguments != null) {
            mUri = arguments.getParcelable("video_uri");
        }
        // On first display the controls stay hidden until the automatic playback started in
        // onPrepared completes or is paused.
        if (!mPlayedOnce) {
            hideButtons();
        }
    }

    @Override public void onCompletion(MediaPlayer mp) {
        stopPlayback();
    }
}
