/*
 * Builds fragments with argument bundles and pushes them onto the activity's content container
 * through the five-argument replaceContentFragment, which every shorter overload and every show or
 * start helper but one ends in. That method adds the fragment on top of what is already there
 * rather than swapping it out, and records a back stack entry named by the same tag, so
 * popBackStack can undo each push one at a time. The video player is the one screen shown as a
 * dialog instead of being pushed through the content container.
 */
package com.ixlenex.android.util;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.add.CaptureCardInfoFragment;
import com.ixlenex.android.activities.card.video.VideoPlayerDialog;
import com.ixlenex.android.activities.card.video.VideoReviewFragment;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.activities.generic.WebViewContainerFragment;
import com.ixlenex.android.activities.wallet.MainActivity;

import java.io.File;

public class FragmentUtil {

    /**
     * Shared logger, used to report the back stack depth after each commit.
     */
    private static final Log mLog = Log.getLogger(FragmentUtil.class);

    private FragmentUtil() {
    }

    public static void popBackStack(GyftActivity activity) {
        // With no entries left, a MainActivity is left open so the user stays on the main screen,
        // while any other activity is finished.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
        } else if (activity instanceof MainActivity) {
            // do nothing
        } else {
            activity.finish();
        }
    }

    public static void replaceContentFragment(FragmentManager supportFragmentManager, GyftFragment fragment) {
        // Defaults to no explicit tag, so the fragment id is used, with animation on and a commit
        // that allows state loss.
        replaceContentFragment(supportFragmentManager, fragment, null, true, true);
    }

    /**
     * Set up and show capture the gift card information.
     *
     * @param fragmentManager fragmentManager
     */
    public static void showCaptureCardInfoFragment(FragmentManager fragmentManager, String merchantId) {
        CaptureCardInfoFragment cardInfoFragment = new CaptureCardInfoFragment();
        Bundle bundle = new Bundle();
        // The merchant id is passed to the fragment as an argument under this key, and a null
        // merchantId is stored as null.
        bundle.putString("extra_merchant_id", merchantId);
        cardInfoFragment.setArguments(bundle);

        FragmentUtil.replaceContentFragment(fragmentManager, cardInfoFragment);
    }

    /**
     * Plays video from the supplied Uri location.
     *
     * @param fragmentManager FragmentManager
     * @param parse           Uri from where to play a video
     */
    public static void showVideoPlayerDialog(FragmentManager fragmentManager, Uri parse) {
        VideoPlayerDialog videoPlayerDialog = new VideoPlayerDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("video_uri", parse);
        videoPlayerDialog.setArguments(bundle);
        // Shown as a dialog under the tag "video_player", so it does not go into the content
        // container or get a back stack entry from this class.
        videoPlayerDialog.show(fragmentManager, "video_player");
    }

    /**
     * Starts a fragment to review the recorded video
     *
     * @param supportFragmentManager supportFragmentManager
     * @param saveFile               the recorded video file
     */
    public static void showVideoReview(FragmentManager supportFragmentManager, File saveFile) {
        VideoReviewFragment videoReviewFragment = new VideoReviewFragment();
        Bundle args = new Bundle();
        // The recorded file is passed as a file Uri under the same "video_uri" key the player
        // dialog uses.
        args.putParcelable("video_uri", Uri.fromFile(saveFile));
        videoReviewFragment.setArguments(args);

        FragmentUtil.replaceContentFragment(supportFragmentManager, videoReviewFragment);
    }

    /**
     * Displays the merchant web page in full screen mode
     *
     * @param fragmentManager FragmentManager
     * @param name            Name of the merchant
     * @param url             URL of the merchant
     */
    public static void startMerchantWebview(FragmentManager fragmentManager, String name, String url) {
        WebViewContainerFragment webViewContainerFragment = new WebViewContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("webviewTitle", name);
        // Fullscreen is always on here, while startWebView defaults it to off; unlike
        // startWebView, this variant sets no analytics name.
        bundle.putBoolean("webviewFullscreenMode", true);
        webViewContainerFragment.setArguments(bundle);

        FragmentUtil.replaceContentFragment(fragmentManager, webViewContainerFragment);
    }

    public static void startWebView(FragmentManager fragmentManager, String title, String url) {
        // Same as the four-argument version with fullscreen off.
        startWebView(fragmentManager, title, url, false);
    }

    public static void replaceContentFragment(FragmentManager supportFragmentManager, GyftFragment fragment, boolean animate) {
        replaceContentFragment(supportFragmentManager, fragment, null, animate, true);
    }

    public static void startWebView(FragmentManager fragmentManager, String title, String url, boolean fullscreen) {
        WebViewContainerFragment webViewContainerFragment = new WebViewContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("webviewTitle", title);
        bundle.putBoolean("webviewFullscreenMode", fullscreen);
        // Every web view opened through startWebView gets the analytics name "legal", whatever its
        // title or url.
        bundle.putString("analyticsName", "legal");
        webViewContainerFragment.setArguments(bundle);

        FragmentUtil.replaceContentFragment(fragmentManager, webViewContainerFragment);
    }

    public static void replaceContentFragment(FragmentManager supportFragmentManager, GyftFragment fragment, boolean animate, boolean allowStateLoss) {
        replaceContentFragment(supportFragmentManager, fragment, null, animate, allowStateLoss);
    }

    /**
     * adds the new fragment to the content container
     *
     * @param supportFragmentManager the fragment manager
     * @param fragment               the fragment to add
     * @param tag                    the tag of the fragment
     */
    public static void replaceContentFragment(final FragmentManager supportFragmentManager, GyftFragment fragment, String tag, boolean animate, boolean allowStateLoss) {
        // The custom animations are set before add so they apply to this add; the pop pair plays
        // when the entry is later popped.
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        if (animate) {
            ft.setCustomAnimations(
                    R.anim.enter,
                    R.anim.exit,
                    R.anim.pop_enter,
                    R.anim.pop_exit);
        }

        // use the fragment id as the tag
        if (tag == null) {
            // The resolved tag serves as both the fragment tag and the back stack entry name, so
            // findFragmentByTag and popBackStack by name can use the fragment id.
            tag = fragment.getFragmentId();
        }

        // Using add instead of replace keeps the previous fragment alive underneath, and
        // android.R.id.content is the activity's root view, so the new fragment covers the whole
        // screen.
        ft.add(android.R.id.content, fragment, tag);
        ft.addToBackStack(tag);

        if (allowStateLoss) {
            // commitAllowingStateLoss lets the push go through even after the activity has saved
            // its state, where commit would throw IllegalStateException; the cost is that the
            // change may be lost if the activity is restored.
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
        // Commits run asynchronously, so this count may not yet include the entry just added.
        mLog.debug("backstack after commit {}", supportFragmentManager.getBackStackEntryCount());
    }
}
