/*
 * Runs the step of a card-sending flow where the user writes a personal message and may attach a
 * video before moving on to delivery options. On view creation it checks the shared send request,
 * loads the card's merchant and value, and fills the message with a template that names the
 * recipient and the sender. A video comes from the system camera intent. Its duration is read from
 * the media store, then it is transcoded into an app-owned mp4 and uploaded, with a progress
 * dialog for each stage. If transcoding fails, the original file is uploaded instead. The
 * request's video path and video message id hold the attachment state: a path without an id means
 * the upload is still running, and a delete, a failed upload or onDestroy clear them.
 */
package com.ixlenex.android.activities.card.send;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.add.MaterialDialogHelper;
import com.ixlenex.android.activities.card.payment.generic.SendOrBuyCardFragment;
import com.ixlenex.android.activities.card.video.VideoRecorderFragment;
import com.ixlenex.android.activities.wallet.MainActivity;
import com.ixlenex.android.ajax.request.SendCardRequest;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.upload.FileUploadService;
import com.ixlenex.android.util.CardUtil;
import com.ixlenex.android.util.FileUtils;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.GyftMediaFormatStrategy;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.PackageUtil;
import com.ixlenex.android.util.androidtranscoder.MediaTranscoder;
import com.ixlenex.android.util.callback.PermissionCallback;
import com.ixlenex.android.widget.MerchantHeaderView;
import com.ixlenex.android.widget.PlainTextTermsView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageDetailsFragment extends SendOrBuyCardFragment implements View.OnClickListener {
  /**
   * Request code for the system camera intent; that result is measured and transcoded before it is
   * uploaded.
   */
  static final int REQUEST_VIDEO_CAPTURE = 1;
  /**
   * Request code for a result whose data path is uploaded directly, with its length in a
   * "duration" extra.
   */
  static final int VIDEO_RECORDED = 2;

  @BindView(R.id.record_video_button)
  TextView mRecordVideoButton;
  @BindView(R.id.send_card_deliver_options)
  Button mSendCardDeliveryOptions;
  @BindView(R.id.video_thumbnail_layout)
  View mVideoThumbnailLayout;
  @BindView(R.id.remove_video_button)
  ImageButton mRemoveVideoButton;
  @BindView(R.id.video_thumbnail)
  ImageView mVideoThumbnail;
  @BindView(R.id.video_time_text)
  TextView mVideoTimeText;
  @BindView(R.id.terms_and_conditions)
  PlainTextTermsView mPlainTextTermsView;
  @BindView(R.id.merchant_header_view)
  MerchantHeaderView mMerchantHeaderView;
  @BindView(R.id.message)
  TextView mMessage;
  @BindView(R.id.btn_tap_to_edit)
  TextView mTapToEdit;

  /**
   * Template text placed in the message field, kept so that an edit can be detected by comparing
   * against it.
   */
  private String mGenericMessage;

  /**
   * showVideoAttached overwrites this with the request's video length converted to whole seconds.
   */
  private int mDuration = 0;

  private Activity mActivity;

  private Context mContext;

  /**
   * Transcoding dialog, held in a field so that onDestroy can dismiss it if it is still showing.
   */
  private MaterialDialog progressUIDialog;

  /**
   * 1024 * 1024, used to turn upload byte counts into megabytes for the progress text.
   */
  final int BYTES_IN_MB = 1048576;

  /**
   * Created in onViewCreated; starts uploads and cancels them when a video is deleted.
   */
  FileUploadService mFileUploadService;

  private View rootView;

  /**
   * Held so that onDestroyView can remove the same listener instance it added.
   */
  private ViewTreeObserver.OnGlobalLayoutListener mKeyboardListener;

  /**
   * Builds the output path for a transcoded video under the app's external movies directory, in a
   * subfolder named after the recorder's package. Only the path is created, not the file. The name
   * is video_ followed by the current time to the second, so two videos in the same second share a
   * name.
   */
  private File initFile() {

    File storagePath = new File(mActivity.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
        VideoRecorderFragment.class.getPackage().getName());

    // Create the storage directory if it does not exist
    if (!storagePath.exists() && !storagePath.mkdirs()) {
      mLog.warn("Failed to create storage directory: {}", storagePath.getAbsolutePath());
      GyftToast.makeText(mActivity, R.string.cannot_record, Toast.LENGTH_SHORT).show();
      return null;
    }

    return new File(storagePath.getAbsolutePath(),
        new SimpleDateFormat("'video_'yyyyMMddHHmmss'.mp4'").format(new Date()));
  }

  /**
   * materialDialog is null when called from the remove button. It is the upload progress dialog
   * when called from that dialog's cancel button, so cancelling here shows it again while the
   * upload still runs.
   */
  public void confirmVideoDelete(final MaterialDialog materialDialog) {
    new AlertDialog.Builder(mActivity)
        .setTitle(R.string.deleteVideoHeading)
        .setMessage(R.string.deleteVideoMessage)
        .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (materialDialog != null) {
              materialDialog.dismiss();
            }
            // The upload is cancelled before the id and path are cleared, so a late completion has
            // nothing left to attach to.
            mFileUploadService.cancelVideoUpload();
            sendCardRequest.setVideoMessageId(null);
            sendCardRequest.setVideoFilePath(null);
            showVideoAttached(false);
            dialog.dismiss();
            mAnalyticsManager.tagEvent("removed video",
                mAuthenticationManager, sendCardRequest.getCardId(), getCardValue(), merchant);
          }
        })
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // The progress dialog is shown again only while the upload is still pending, meaning a
            // path is set and no message id has come back yet.
            if (materialDialog != null && sendCardRequest.getVideoFilePath() != null
                && sendCardRequest.getVideoMessageId() == null) {
              materialDialog.show();
            }
          }
        })
        .setCancelable(false)
        .show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // Any result that is not OK returns here, including results for request codes that the
    // superclass would otherwise handle.
    if(resultCode != Activity.RESULT_OK ) {
      return;
    }
    switch (requestCode) {
      case REQUEST_VIDEO_CAPTURE:
        Cursor cursor = null;
        try {
          String[] proj = {MediaStore.Video.Media.DURATION};

          // Asks the media store only for the duration column of the returned video, in
          // milliseconds.
          cursor = mActivity.getContentResolver().query(intent.getData(), proj, null, null, null);
          if (cursor != null && !cursor.isClosed()) {
            int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
            cursor.moveToFirst();

            // Stored in milliseconds; showVideoAttached later divides it by 1000.
            sendCardRequest.setVideoLength(cursor.getInt(column_index));
          }
        } catch (Exception e) {
          mLog.warn("Cursor Exception: {}", e);
        } finally {
          if (cursor != null && !cursor.isClosed()) {
            cursor.close();
          }
        }

        transcodeVideo(intent.getData());
        break;
      case VIDEO_RECORDED:
        mDuration = intent.getIntExtra("duration", 0);
        // The returned uri's path is used as a file path and uploaded without transcoding.
        startVideoUpload(intent.getData().getPath());
        break;
      default:
        super.onActivityResult(requestCode, resultCode, intent);
        break;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    mContext = context;

    // When the host is not MainActivity, the activity comes from getActivity instead of from the
    // context.
    if (context instanceof MainActivity) {
      mActivity = (MainActivity) context;
    } else {
      mActivity = getActivity();
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.send_card_deliver_options:
        onDeliveryOptionsClicked(view);
        break;
      case R.id.record_video_button:
        onRecordVideoMessageClicked(view);
        break;
      case R.id.remove_video_button:
        confirmVideoDelete(null);
        break;
      case R.id.btn_tap_to_edit:
        mMessage.requestFocus();
        // Focus is requested first so that the soft keyboard opens on the message field.
        mInputMethodManager.showSoftInput(mMessage, 0);
        break;
      default:
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_message_details, container, false);
    // The listener is attached right after inflation so that it also sees the first layout pass.
    setupKeyboardListener();
    return rootView;
  }

  public void onDeliveryOptionsClicked(View caller) {

    // Analytics records an edit only when the text differs from the generated template.
    if (! mMessage.getText().toString().equals(mGenericMessage)) {
      mAnalyticsManager.tagEvent("edited custom message", mAuthenticationManager, sendCardRequest.getCardId(), getCardValue(), merchant);
    }

    // The message is written to the request before the next fragment's arguments are built from
    // it.
    sendCardRequest.setMessage(mMessage.getText().toString());

    SendOrBuyCardFragment selectDeliveryOption = new DeliveryOptionsFragment();
    selectDeliveryOption.setArguments(getSendOrBuyBundle());
    FragmentUtil.replaceContentFragment(getGyftActivity().getSupportFragmentManager(), selectDeliveryOption);
  }

  @Override
  public void onDestroy() {
    // The dialog's progress is reset before it is dismissed, and the request's video fields are
    // cleared so that the request no longer refers to this video.
    if (progressUIDialog != null) {
      progressUIDialog.setProgress(0);
      progressUIDialog.dismiss();
    }

    if (sendCardRequest != null) {
      sendCardRequest.setVideoFilePath(null);
      sendCardRequest.setVideoMessageId(null);
    }

    super.onDestroy();
  }

  public void onRecordVideoMessageClicked(View caller) {
    // Capture video when clicked
    mAnalyticsManager.tagEvent("clicked add a video", mAuthenticationManager, sendCardRequest.getCardId(), getCardValue(), merchant);

    getGyftActivity().askForVideoCapturePermission(new PermissionCallback() {
      @Override
      public void onComplete(boolean result) {
        // The camera is opened only if the permission was granted. It is limited to 30 seconds at
        // high quality (EXTRA_VIDEO_QUALITY 1), with the orientation locked.
        if (result) {
          Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
          takeVideoIntent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION,
              ActivityInfo.SCREEN_ORIENTATION_LOCKED);
          takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
          takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
          startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
        }
      }
    });
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Built here, after attach, because it needs the activity set in onAttach.
    mFileUploadService = new FileUploadService(mActivity, mGyftApiManager);

    mRecordVideoButton.setOnClickListener(this);
    mSendCardDeliveryOptions.setOnClickListener(this);
    mRemoveVideoButton.setOnClickListener(this);
    mTapToEdit.setOnClickListener(this);

    // Without a request the screen cannot work, so it shows an error and goes back. The return
    // skips all loading below.
    if (sendCardRequest == null) {
      GyftToast.makeText(getGyftActivity(), R.string.unexpectedError, Toast.LENGTH_LONG).show();
      FragmentUtil.popBackStack(getGyftActivity());
      return;
    }

    if (sendCardRequest.getVideoFilePath() != null) {
      showVideoAttached(true);
    } else {
      showVideoAttached(false);
    }

    if (!PackageUtil.init(mActivity).isVideoRecordingSupported()) {
      mRecordVideoButton.setVisibility(View.GONE);
    }

    // A generated order takes the merchant and value from its shop card. Otherwise they come from
    // the stored card by id, and a failure there is only logged, leaving merchantId and cardValue
    // unchanged.
    if (sendCardRequest != null && sendCardRequest.getShopCard() != null && sendCardRequest.getSendType() == SendCardRequest.SendType.GenerateOrder) {
      merchantId = sendCardRequest.getShopCard().getMerchantId();
      cardValue = sendCardRequest.getShopCard().getOpeningBalance();
    } else {
      try {
        Card card = getHelper().getCardDao().queryForId(sendCardRequest.getCardId());
        merchantId = card.getMerchantId();
        cardValue = card.getCurrentBalance(getHelper());
      } catch (Exception e) {
        mLog.error("Could not load card by id", e);
      }
    }

    try {
      // A merchant lookup failure is logged and leaves the header and terms views unset.
      merchant = getHelper().getMerchantDao().queryForId(merchantId);
      mMerchantHeaderView.setMerchant(merchant, mUrlConfiguration, true, cardValue);

      mPlainTextTermsView.setMerchant(merchant, getScreenName());
    } catch (Exception e) {
      mLog.error("Failed to find merchant: {}", e);
    }

    Profile profile = Profile.load(mActivity);
    // The sender is reset to empty first, so it is not left over from earlier when no profile is
    // stored.
    sendCardRequest.setFrom("");
    if (profile != null) {
      sendCardRequest.setFrom(profile.getName());
    }

    mGenericMessage = getString(R.string.personal_message_template, sendCardRequest.getRecipientFirstName(), sendCardRequest.getSenderFirstName());
    mMessage.setText(mGenericMessage);
  }

  /**
   * Switches between the record button and the thumbnail layout. The length is shown as minutes
   * and zero-padded seconds: 75000 ms gives 75 s and "1:15", and 65000 ms gives 65 s and "1:05".
   * The time text is hidden when the length rounds down to 0 seconds.
   */
  public void showVideoAttached(boolean attached) {
    if (attached) {
      mRecordVideoButton.setVisibility(View.GONE);
      mVideoThumbnailLayout.setVisibility(View.VISIBLE);
      mLog.debug("video path {} duration {}", sendCardRequest.getVideoFilePath(), sendCardRequest.getVideoLength());
      Bitmap thumb =
          ThumbnailUtils.createVideoThumbnail(sendCardRequest.getVideoFilePath(), MediaStore.Images.Thumbnails.MINI_KIND);
      mVideoThumbnail.setImageBitmap(thumb);
      mDuration = sendCardRequest.getVideoLength();
      mDuration = mDuration / 1000;
      mVideoTimeText.setVisibility(mDuration > 0 ? View.VISIBLE : View.GONE);

      String seconds = String.format(mDuration % 60 < 10 ? "0%d" : "%d", mDuration % 60);
      mVideoTimeText.setText(mActivity.getString(R.string.videoMessage, String.format("%d:%s", mDuration / 60, seconds)));
    } else {
      mRecordVideoButton.setVisibility(View.VISIBLE);
      mVideoThumbnailLayout.setVisibility(View.GONE);
    }
  }

  public void startVideoUpload(String filePath) {
    // The path is set before the upload starts, so the delete dialog and the failure callback can
    // tell that a video is attached.
    sendCardRequest.setVideoFilePath(filePath);

    // The dialog's cancel button opens the delete confirmation with this dialog, so choosing not
    // to delete shows the dialog again.
    final MaterialDialog progress = MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(mActivity)
            .title(R.string.videoUploading),
        Theme.LIGHT,
        R.string.please_wait, false)
        .callback(new MaterialDialog.ButtonCallback() {
          @Override
          public void onNegative(MaterialDialog materialDialog) {
            confirmVideoDelete(materialDialog);
          }
        })
        .negativeText(android.R.string.cancel)
        .progress(false, 0)
        .build();
    progress.show();

    mFileUploadService.startFileUpload(sendCardRequest.getVideoFilePath(), new FileUploadService.FileUploadListener() {

      @Override
      public void fileUploadComplete(String messageUUID) {
        // The returned message id marks the upload as done, which also stops the delete dialog
        // from showing this progress dialog again.
        sendCardRequest.setVideoMessageId(messageUUID);
        progress.dismiss();
        mAnalyticsManager.tagEvent("uploaded video", mAuthenticationManager, sendCardRequest.getCardId(), getCardValue(), merchant);
      }

      @Override
      public void fileUploadFailed(String filePath) {
        progress.dismiss();
        // The upload callback has already shown the error. A video still on the request (not
        // cleared by a delete or by onDestroy) is taken off it.
        if (sendCardRequest.getVideoFilePath() != null) {
          sendCardRequest.setVideoFilePath(null);
          showVideoAttached(false);
        }
      }

      @Override
      public void fileUploadProgress(final int uploaded, final int total) {
        // Progress is posted to the UI thread before the dialog is touched. For example, 1572864
        // bytes is 1.5 MB before rounding to two places.
        mActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            progress.setContent(String.format("%s/%s MB uploaded",
                CardUtil.round((float) uploaded / BYTES_IN_MB, 2),
                CardUtil.round((float) total / BYTES_IN_MB, 2)));
            // The maximum is set on every update because the total is known only from these
            // callbacks.
            progress.setMaxProgress(total);
            progress.setProgress(uploaded);
          }
        });
      }
    });
    // An upload that fails at once (no network) has already cleared the path.
    showVideoAttached(sendCardRequest.getVideoFilePath() != null);
  }

  /**
   * Transcodes the captured video into the file from initFile, showing a dialog scaled from 0 to
   * 1000. The read descriptor stays open until transcoding ends, and it is closed in both the
   * completion and the failure callback, after the upload has started.
   */
  public void transcodeVideo(final Uri videoUri) {
    final File toSave = initFile();
    if (toSave == null) {
      return;
    }

    ContentResolver resolver = mActivity.getContentResolver();
    ParcelFileDescriptor parcelFileDescriptor;
    try {
      // The uri is opened read-only. If it cannot be opened, this returns before any dialog is
      // shown and nothing is uploaded.
      parcelFileDescriptor = resolver.openFileDescriptor(videoUri, "r");
    } catch (FileNotFoundException e) {
      mLog.warn("Could not open {}", videoUri.toString(), e);
      return;
    }

    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
    progressUIDialog = MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(mActivity)
            .title(R.string.videoProcessing),
        Theme.LIGHT,
        R.string.please_wait, false)
        .progress(false, 0)
        .build();
    progressUIDialog.show();
    // Transcoder progress goes from 0 to 1 and is scaled to this maximum, so 0.42 becomes 420.
    progressUIDialog.setMaxProgress(1000);

    final long startTime = SystemClock.uptimeMillis();
    MediaTranscoder.Listener listener = new MediaTranscoder.Listener() {
      @Override
      public void onTranscodeProgress(double progress) {
        // Negative progress values are ignored and leave the dialog unchanged.
        if (progress < 0) {
          return;
        }
        // update progress
        progressUIDialog.setProgress((int) Math.round(progress * 1000));

      }

      @Override
      public void onTranscodeCompleted() {
        mLog.debug("transcoding took {} ms", (SystemClock.uptimeMillis() - startTime));
        try {
          progressUIDialog.setProgress(1000);
          progressUIDialog.dismiss();
        } catch (Exception ignore) {
          // a failure to update the dialog must not stop the upload
        }

        // The transcoded file, not the original, is uploaded.
        startVideoUpload(toSave.getAbsolutePath());

        try {
          parcelFileDescriptor.close();
        } catch (IOException e) {
          mLog.warn("Error while closing", e);
        }
      }

      @Override
      public void onTranscodeFailed(Exception exception) {

        progressUIDialog.setProgress(0);
        progressUIDialog.dismiss();

        // On failure the original video is uploaded, its file path resolved from the content uri.
        String fileName = com.ixlenex.android.util.FileUtils.getPath(getGyftActivity(), videoUri);
        startVideoUpload(fileName);

        try {
          parcelFileDescriptor.close();
        } catch (IOException e) {
          mLog.warn("Error while closing", e);
        }
      }
    };
    mLog.debug("transcoding into {}", toSave);
    MediaTranscoder.getInstance()
        .transcodeVideo(fileDescriptor, toSave.getAbsolutePath(), new GyftMediaFormatStrategy(),
            listener);
  }


  /**
   * Shows the tap-to-edit hint on each layout pass and hides it while the
   * soft keyboard takes up more than a tenth of the root view's height.
   */
  private void setupKeyboardListener() {
    mKeyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {

        if (mTapToEdit != null) {
          mTapToEdit.setVisibility(View.VISIBLE);
          int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
          int contentViewTop = rootView.getHeight();

          // Example: a root height of 2000 and a view height of 1200 give a difference of 800,
          // which is more than 120, so the hint hides. With 2000 and 1900, the difference of 100
          // is less than 190, so the hint stays visible.
          if (heightDiff > contentViewTop * 0.1) {
            mTapToEdit.setVisibility(View.INVISIBLE);
          }

        }
      }
    };
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardListener);
  }

  @Override
  public void onDestroyView() {
    if (rootView != null && mKeyboardListener != null) {
      // Removal pairs with setupKeyboardListener, so the listener does not outlive this fragment's
      // view.
      rootView.getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardListener);
      mKeyboardListener = null;
    }
    super.onDestroyView();
  }

  @Override
  public String getScreenName() {
    // Also passed to the terms view when the merchant is set.
    return "add message";
  }

  @Override
  public String getTitle() {
    return getResources().getString(R.string.addMessage);
  }

}
