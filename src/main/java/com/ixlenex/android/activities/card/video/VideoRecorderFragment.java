/*
 * Records a short video with the device camera and hands the finished file to a review screen. The
 * camera opens off the main thread on every resume and is released on every pause, and the record
 * button is enabled only once a camera is attached. A record tap locks the screen orientation and
 * runs a three-second countdown. It then configures a MediaRecorder on the unlocked camera, plus a
 * timer that stops it after the configured maximum length. Stopping restores sensor orientation,
 * releases the recorder, and either shows the review or deletes a failed file; swapping flips
 * between the front and back cameras.
 */
package com.ixlenex.android.activities.card.video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.widget.CameraPreview;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class VideoRecorderFragment extends GyftFragment {

  /**
   * Bundle key for the front/back choice, so a recreated screen reopens the same side's camera.
   */
  private static final String USE_FRONT_CAMERA = "use_front_camera";

  private MediaRecorder mMediaRecorder;
  private File mFile;
  /**
   * True between a successful recorder start and toggleButtons(false); onPause reads it to stop a
   * running recording before the camera is released.
   */
  private boolean mRecording;
  private boolean mFrontFacing;
  private CameraPreview mCameraPreview;
  private Camera mCamera;
  private int mCameraCount;
  private int mCurrentCamera;
  /**
   * Length timer for the running recording, cancelled by stopRecording so that it cannot fire a
   * second stop later.
   */
  private CountDownTimer mCountDownTimer;

  @BindView(R.id.record_button) View mRecordButton;
  @BindView(R.id.stop_button) View mStopButton;
  @BindView(R.id.swap_button) View mSwapButton;
  @BindView(R.id.camera_preview) ViewGroup mCameraPreviewFrame;
  @BindView(R.id.countdown_stop) TextView mCountdownStop;
  @BindView(R.id.countdown_start) View mCountdownStart;
  @BindView(R.id.countdown_start_text) TextView mCountdownStartText;

  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.video_capture, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mCountdownStart.setVisibility(View.GONE);
    // toggleButtons(false) shows record and swap and enables record; the next line disables record
    // again until initCamera attaches a camera.
    toggleButtons(false);
    mRecordButton.setEnabled(false);

    // mCameraCount is already set here because onCreate runs before the view is created, and with
    // a single camera there is nothing to swap to.
    if (mCameraCount == 1) {
      mSwapButton.setVisibility(View.GONE);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mCameraCount = Camera.getNumberOfCameras();

    if (savedInstanceState != null) {
      // The front camera is the default both on first start and when the saved state lacks the
      // key.
      mFrontFacing = savedInstanceState.getBoolean(USE_FRONT_CAMERA, true);
    } else {
      mFrontFacing = true;
    }

    mCurrentCamera = getCameraId(mFrontFacing);
  }

  @Override public void onResume() {
    super.onResume();
    // The camera is reopened on each resume because onPause releases it; the background task keeps
    // Camera.open off the main thread.
    initCameraInBackground();
  }

  @Override public void onPause() {
    super.onPause();
    // A recording in progress is stopped first, while the recorder and camera still exist, because
    // releaseResources discards both.
    if (mRecording) {
      stopRecording();
    }

    releaseResources();
  }

  private void initCameraInBackground() {
    new AsyncTask<Void, Void, Camera>() {
      @Override public Camera doInBackground(Void... ignore) {
        try {
          // Camera.open throws a RuntimeException when the camera cannot be opened; returning null
          // makes onPostExecute show the cannot-record toast instead.
          return Camera.open(mCurrentCamera);
        } catch (RuntimeException e) {
          mLog.error("Failed to get camera", e);
          return null;
        }
      }

      // onPostExecute runs on the main thread, so it may touch views and hand the camera to
      // initCamera.
      @Override public void onPostExecute(Camera camera) {
        if (camera == null) {
          GyftToast.makeText(getActivity(), R.string.cannot_record, Toast.LENGTH_SHORT).show();
        } else if (!isResumed()) {
          // The screen paused while the camera opened; onResume opens it again.
          camera.release();
        } else {
          initCamera(camera);
        }
      }
    }.execute();
  }

  /**
   * Takes ownership of an opened camera until releaseCamera, builds its preview, and only then
   * enables recording.
   */
  public void initCamera(Camera camera) {
    mCamera = camera;
    // Index 0 draws the preview behind any other children already in the frame.
    mCameraPreview = new CameraPreview(getActivity(), mCamera);
    mCameraPreviewFrame.addView(mCameraPreview, 0);
    mRecordButton.setEnabled(true);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putBoolean(USE_FRONT_CAMERA, mFrontFacing);
    super.onSaveInstanceState(outState);
  }

  @Override public String getScreenName() {
    return "video recorder";
  }

  @OnClick({ R.id.record_button, R.id.stop_button, R.id.swap_button })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.record_button:
        startRecordingButtonPressed(view);
        break;
      case R.id.stop_button:
        stopRecording(view);
        break;
      case R.id.swap_button:
        swapCamera(view);
        break;
      default:
        break;
    }
  }

  private void startRecordingButtonPressed(final View view) {
    // A tap during the countdown would start a second recording on the same camera.
    if (mCountdownStart.getVisibility() == View.VISIBLE) {
      return;
    }
    WindowManager windowManager =
        (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
    // Rotation is read once and captured by the countdown, so startRecording receives the same
    // value that the orientation lock was chosen from.
    final int rotation = windowManager.getDefaultDisplay().getRotation();
    mLog.debug("rotation is {}", rotation);
    // Lock the screen orientation while recording
    switch (rotation) {
      case Surface.ROTATION_0:
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        break;
      case Surface.ROTATION_90:
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        break;
      case Surface.ROTATION_270:
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        break;
      // ROTATION_180 lands here, so no orientation lock is requested and startRecording later sets
      // no orientation hint either.
      default:
        break;
    }
    mCountdownStart.setVisibility(View.VISIBLE);
    // Counts 3000 ms in 1000 ms ticks; toSeconds truncates, so 2400 ms left shows as 2.
    new CountDownTimer(3000, 1000) {

      public void onTick(long millisUntilFinished) {
        // The timer keeps running after the fragment starts going away, so each callback checks
        // isFragmentDying before touching views.
        if (isFragmentDying()) {
          return;
        }
        mCountdownStartText.setText(getString(R.string.countdownToStart,
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
      }

      public void onFinish() {
        if (isFragmentDying()) {
          return;
        }
        mCountdownStart.setVisibility(View.GONE);
        // A pause or swap during the countdown can leave no camera; the stop path then runs
        // instead, which also clears the orientation lock.
        if (mCamera == null) {
          stopRecording(view);
        } else {
          startRecording(rotation);
        }
      }
    }.start();
  }

  private void stopRecording(View view) {
    stopRecording();
  }

  private void swapCamera(View view) {
    // Record stays disabled until the newly opened camera reaches initCamera.
    mRecordButton.setEnabled(false);
    mFrontFacing = !mFrontFacing;
    mCurrentCamera = getCameraId(mFrontFacing);
    releaseCamera();
    initCameraInBackground();
  }

  private void toggleButtons(boolean isRecording) {
    mRecording = isRecording;
    mRecordButton.setEnabled(!isRecording);
    mStopButton.setEnabled(isRecording);
    mSwapButton.setEnabled(!isRecording);

    if (mRecording) {
      mRecordButton.setVisibility(View.GONE);
      mStopButton.setVisibility(View.VISIBLE);
      mSwapButton.setVisibility(View.GONE);
      mCountdownStop.setVisibility(View.VISIBLE);
    } else {
      mRecordButton.setVisibility(View.VISIBLE);
      mStopButton.setVisibility(View.GONE);
      mSwapButton.setVisibility(View.VISIBLE);
      mCountdownStop.setVisibility(View.GONE);
    }
  }

  private File initFile() {
    // The folder is named after this class's package and sits inside the shared Movies directory;
    // mkdirs also creates any missing parents.
    File recordedVideo = new File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
        VideoRecorderFragment.class.getPackage().getName());
    if (!recordedVideo.exists() && !recordedVideo.mkdirs()) {
      mLog.warn("Failed to create storage directory: {}", recordedVideo.getAbsolutePath());
      GyftToast.makeText(getActivity(), R.string.cannot_record, Toast.LENGTH_SHORT).show();
      mFile = null;
    } else {
      // The quoted parts are literal, so a name is video_, then 14 timestamp digits, then .mp4;
      // two recordings within the same second get the same name.
      String timestamp = new SimpleDateFormat("'video_'yyyyMMddHHmmss'.mp4'").format(new Date());
      mFile = new File(recordedVideo.getAbsolutePath(), timestamp);
    }
    return mFile;
  }

  /**
   * Returns the first index whose facing matches, else 0. For example, with camera 0 back and
   * camera 1 front, true gives 1 and false gives 0; on a device with only a back camera, true
   * falls back to 0.
   */
  public int getCameraId(boolean useFrontFacingCamera) {
    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    for (int i = 0; i < mCameraCount; i++) {
      Camera.getCameraInfo(i, cameraInfo);
      if (cameraInfo.facing == (useFrontFacingCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT
          : Camera.CameraInfo.CAMERA_FACING_BACK)) {
        return i;
      }
    }
    return 0;
  }

  public boolean isCameraBackFacing() {
    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    // Reads the facing of mCurrentCamera, the index that initCameraInBackground opens.
    Camera.getCameraInfo(mCurrentCamera, cameraInfo);
    return cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK;
  }

  public void releaseCamera() {
    // Does nothing when no camera is held, so pause and swap can both call it in any order.
    if (mCamera != null) {
      mCamera.stopPreview();
      mCamera.release();
      mCamera = null;
      // Removing the old preview lets initCamera add a fresh one for the next camera without
      // stacking previews.
      mCameraPreviewFrame.removeView(mCameraPreview);
    }
  }

  public void releaseMediaRecorder() {
    if (mMediaRecorder != null) {
      // reset returns the recorder to its idle state before release frees it.
      mMediaRecorder.reset();
      mMediaRecorder.release();
      mMediaRecorder = null;
    }
  }

  public void releaseResources() {
    // The recorder is released first because it was given the camera through setCamera.
    releaseMediaRecorder();
    releaseCamera();
  }

  /**
   * Runs when the start countdown finishes with a camera attached; rotation is the display
   * rotation read when record was tapped.
   */
  public void startRecording(final int rotation) {
    mLog.debug("startRecording()");
    mAnalyticsManager.tagEvent("clicked record video", mAuthenticationManager);
    try {
      // unlock lets the media recorder take over the camera; a failure is only logged and setup
      // continues.
      mCamera.unlock();
    } catch (RuntimeException e) {
      mLog.warn("failed to unlock camera", e);
    }

    mMediaRecorder = new MediaRecorder();
    mMediaRecorder.setCamera(mCamera);
    // MediaRecorder requires the sources to be set before the output format, and the encoders and
    // sizes after it; reordering makes these calls throw IllegalStateException.
    mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
    mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
    mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
    mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
    mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    mMediaRecorder.setAudioChannels(1);
    // Audio is mono at 128 * 1024 = 131072 bit/s; video below is 1280 x 720 at 24 fps and 1000 *
    // 1024 = 1024000 bit/s.
    mMediaRecorder.setAudioEncodingBitRate(128 * 1024);
    mMediaRecorder.setVideoSize(1280, 720);
    mMediaRecorder.setVideoFrameRate(24);
    mMediaRecorder.setVideoEncodingBitRate(1000 * 1024);
    // initFile has already told the user when no file can be made.
    if (initFile() == null) {
      // The recorder must be released here because mMediaRecorder was already assigned and
      // configured above.
      releaseMediaRecorder();
      return;
    }
    mMediaRecorder.setOutputFile(mFile.getAbsolutePath());
    // Recording draws into the same surface that the preview shows.
    mMediaRecorder.setPreviewDisplay(mCameraPreview.getHolder().getSurface());
    // Rotate the recorded video to match the locked screen orientation
    switch (rotation) {
      // Portrait needs a quarter turn whose direction depends on the camera facing: 90 for back
      // and 270 for front, while landscape uses 0 and reverse landscape uses 180.
      case Surface.ROTATION_0:
        if (isCameraBackFacing()) {
          mMediaRecorder.setOrientationHint(90);
        } else {
          mMediaRecorder.setOrientationHint(270);
        }
        break;
      case Surface.ROTATION_90:
        mMediaRecorder.setOrientationHint(0);
        break;
      case Surface.ROTATION_270:
        mMediaRecorder.setOrientationHint(180);
        break;
      default:
        break;
    }

    try {
      mMediaRecorder.prepare();
      mMediaRecorder.start();
      // Multiplying by 1000 treats the setting as seconds: 90 gives 90000 ms, shown as 1 minute
      // and 90 % 60 = 30 seconds.
      long time = mUrlConfiguration.getMaxVideoLength() * 1000;
      mCountdownStop.setVisibility(View.VISIBLE);
      mCountdownStop.setText(getString(R.string.countdownToEnd, TimeUnit.MILLISECONDS.toMinutes(time),
          TimeUnit.MILLISECONDS.toSeconds(time) % 60));
      mCountDownTimer = new CountDownTimer(time, 1000) {

        public void onTick(long millisUntilFinished) {
          mCountdownStop.setText(getString(R.string.countdownToEnd, TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
              TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
        }

        // Reaching the limit stops the recording exactly as the stop button does.
        public void onFinish() {
          mCountdownStop.setVisibility(View.GONE);
          stopRecording();
        }
      }.start();
      // Buttons switch to the recording layout only after start succeeded; on failure the idle
      // layout stays.
      toggleButtons(true);
    } catch (Exception e) {
      mLog.error("Failed to prepare MediaRecorder", e);
      releaseMediaRecorder();
    }
  }

  public void stopRecording() {
    // Undoes the lock set in startRecordingButtonPressed, letting the sensor pick the orientation
    // again.
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
    }
    mLog.debug("stopRecording()");
    try {
      // stop throws a RuntimeException when no valid data was recorded, such as a stop right after
      // start; that file is unusable and is deleted.
      mMediaRecorder.stop();
      toggleButtons(false);
    } catch (RuntimeException e) {
      mLog.error("Failed to record", e);
      toggleButtons(false);
      if (mFile != null && mFile.exists() && mFile.delete()) {
        mLog.debug("Deleted {}", mFile.getAbsolutePath());
      }
      return;
    } finally {
      // The finally block runs on both paths, including the early return, so the recorder is
      // released after every stop attempt.
      releaseMediaRecorder();
    }

    if (mFile != null && mFile.exists()) {
      mLog.debug("Going to display the video: {}", mFile.getAbsolutePath());
      FragmentUtil.showVideoReview(getActivity().getSupportFragmentManager(), mFile);
    } else {
      mLog.warn("File does not exist after stop: {}", mFile.getAbsolutePath());
    }
  }
}
