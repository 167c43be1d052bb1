/*
 * Runs the login entry screen. onCreate either logs out, or reads any deep link from the launching
 * intent into mDeepLinkBundle and jumps straight to MainActivity when the user is already
 * authenticated. Otherwise it starts mDalsaLioFraudPlatform collection and registers a callback
 * that starts the startup services and a pre-login sync, then shows the tutorial or sign-up
 * fragment. onAuthenticationComplete passes the saved user id to PushManager, syncs after a new
 * login and hands mDeepLinkBundle to MainActivity. bundleDeepLinkingInfo must run before
 * onAuthenticationComplete, or the deep link is not forwarded.
 */
package com.ixlenex.android.activities.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.AuthenticationGyftActivity;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.activities.wallet.MainActivity;
import com.ixlenex.android.services.ContactLoadingService;
import com.ixlenex.android.services.StartupService;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.StringUtil;
import com.ixlenex.android.util.callback.GenericCallback;
import com.ixlenex.android.util.core.Strings;

import de.c_2;

import push.PushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Activity shown before the wallet activity that lets the user register, log in
 * or authenticate with a social account. Starts the
 * <code>DalsaLioFraudPlatform</code> collection during onCreate and starts
 * the background services once it completes.
 *
 * @see com.ixlenex.android.services.StartupService
 */
public class AuthenticationActivity extends AuthenticationGyftActivity {

  /**
   * Null until bundleDeepLinkingInfo resolves a non-empty action. It then holds that action under
   * "action" plus its key/value pairs, and is passed as is, possibly null, to MainActivity in
   * onAuthenticationComplete.
   */
  private Bundle mDeepLinkBundle; // stores data specific to deeplinks

    /**
     * Collects deep link data from the intent URI and the Talvivel metadata into mDeepLinkBundle.
     */
    public void bundleDeepLinkingInfo() {
        Bundle bundle = new Bundle();
        Intent intent = getIntent();
        String action = intent.getAction();
        String actionExtra = null;
        List<String> segmentsFromURIStart = new ArrayList<>();

        // Only view intents and the custom PROCESS_RSYS_DEEPLINK action are parsed from the URI.
        // Other actions go straight to the c_2.e metadata check below.
        if (Intent.ACTION_VIEW.equals(action) || ("com.ixlenex.android.intent.action.PROCESS_RSYS_DEEPLINK".equalsIgnoreCase(action))) {

            String host = intent.getData().getHost();
            String path = intent.getData().getPath();

            mLog.debug("host: {}", host);
            segmentsFromURIStart = intent.getData().getPathSegments();

            mLog.debug("segments from URI start:");
            for (String segment : segmentsFromURIStart) {
                mLog.debug("{}", segment);
            }
            mLog.debug("fragment is: {}", intent.getData().getFragment());

            // For links on the web app host, the path picks the action. Every Action whose URL
            // list contains the path is checked, and the last match wins because the loop never
            // stops early.
            if (getString(R.string.web_app_host).equals(host)) {
                Constants.DeepLinks.Action[] actions = Constants.DeepLinks.Action.values();
                for (Constants.DeepLinks.Action deepLinksAction : actions) {
                    if (deepLinksAction.getUrls() != null && deepLinksAction.getUrls().contains(path)) {
                        actionExtra = deepLinksAction.getName();
                    }
                }
                mLog.debug("path is {}", path);

                // handle action stored on the fragment of the uri, and set it as the host
                if (getString(R.string.uri_redirect).equals(path)) {
                    String fragment = intent.getData().getFragment();
                    if (!StringUtil.isNullOrEmpty(fragment)) {
                        // Only the first two slash-separated parts are used. Fragment
                        // "foo/bar/baz" gives host "foo" and segments ["bar"], dropping "baz",
                        // while "foo" alone gives an empty segment list.
                        String[] fragmentArray = fragment.split("/");
                        host = fragmentArray[0];
                        segmentsFromURIStart = new ArrayList<>();
                        if (fragmentArray.length > 1) {
                            segmentsFromURIStart.add(fragmentArray[1]);
                        }

                        mLog.debug("host: {}", host);
                        mLog.debug("segments from URI start:");
                        for (String segment : segmentsFromURIStart) {
                            mLog.debug("{}", segment);
                        }
                    }
                }
            }

            // process keys for URI schemes, stored as query params
            if ("link".equals(host)) {
                Uri uri = intent.getData();

                // The "action" query parameter replaces any action found from the path, with null
                // when it is absent. Every query parameter, "action" included, is copied into the
                // bundle.
                actionExtra = uri.getQueryParameter("action");
                Set<String> params = uri.getQueryParameterNames();
                for (String param : params) {
                    bundle.putString(param, uri.getQueryParameter(param));
                }
            }

            Constants.DeepLinks.Action hostAction = Constants.DeepLinks.Action.getActionForName(host);

            // a known host is the action itself, otherwise the action found above is used
            if (hostAction != Constants.DeepLinks.Action.UNKNOWN) {
                // Segments map to the action's keys by position. For example, keys [k1, k2] and
                // segments [a, b, c] store k1=a and k2=b and ignore c.
                if (hostAction.getKeys() != null && !segmentsFromURIStart.isEmpty()) {
                    for (int i = 0; i < segmentsFromURIStart.size(); i++) {
                        if (i < hostAction.getKeys().size()) {
                            bundle.putString(hostAction.getKeys().get(i), segmentsFromURIStart.get(i));
                        }
                    }
                }
                // The host name itself becomes the action, overriding any value taken from the
                // path or the query.
                actionExtra = host;
            }

        }

        HashMap<String, Object> safeExtras;

        // A ClassCastException here is logged and treated like no metadata, so the result parsed
        // from the URI still stands.
        try {
            safeExtras = c_2.e(intent);

        } catch (ClassCastException e) {
            mLog.warn("unable to load talvivel metadata", e);
            safeExtras = null;
        }

        // Metadata with a recognised "action" overrides anything found in the URI. Only the keys
        // that action declares are copied, each through toString(), and an unrecognised action
        // leaves the URI result in place.
        if (safeExtras != null && !safeExtras.isEmpty() && safeExtras.containsKey("action")) {
            String talvivelAction = safeExtras.get("action").toString();
            Constants.DeepLinks.Action talvivelDeepLinkAction = Constants.DeepLinks.Action.getActionForName(talvivelAction);
            if (talvivelDeepLinkAction != Constants.DeepLinks.Action.UNKNOWN) {
                List<String> deepLinkActionKeys = talvivelDeepLinkAction.getKeys();
                if (deepLinkActionKeys != null) {
                    for (String key : deepLinkActionKeys) {
                        if (safeExtras.containsKey(key)) {
                            bundle.putString(key, safeExtras.get(key).toString());
                        }
                    }
                }
                actionExtra = talvivelAction;
            }
        }

        // When no action was found, the bundle is discarded, including any copied query params,
        // and mDeepLinkBundle keeps its previous value.
        if (!Strings.isNullOrEmpty(actionExtra)) {
            bundle.putString("action", actionExtra);
            mDeepLinkBundle = bundle;
            mLog.debug("bundle is {}", bundle.toString());
        }
    }

    /**
     * Inflates either the tutorial or signup fragment in android.R.id.content.
     */
    public void loadLoginFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment already in the content container, such as one restored after recreation, is
        // kept, so the first screen is not added twice.
        Fragment fragment = fragmentManager.findFragmentById(android.R.id.content);
        if (fragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            final GyftFragment old;
            // "firstLaunch" defaults to false, so a missing key shows the tutorial; once the key
            // is true, the sign-up screen is shown instead.
            final boolean hasHadFirstLaunch =
                    mSharedPreferences.getBoolean("firstLaunch", false);
            if (!hasHadFirstLaunch) {
                old = new TutorialPagerFragment();
            } else {
                old = new SignUpFragment();
            }
            final String tag = old.getFragmentId();
            transaction.add(android.R.id.content, old, tag);
            transaction.addToBackStack(tag);
            transaction.commit();
        }

        // navigate users to forgot password screen if they have begun the flow
        Intent intent = getIntent();
        String action = intent.getAction();

        // The forgot-password action replaces whichever first screen is present, whatever branch
        // ran above.
        if ("action_forgot_password".equals(action)) {
            FragmentUtil.replaceContentFragment(fragmentManager, new ForgotPasswordFragment());
        }
    }

    @Override
    public void onAuthenticationComplete(boolean registered) {
        final PushManager evdeNorManager = PushManager.getInstance(this);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Passes the stored user id to the push manager. It is null when no id has been saved.
        evdeNorManager.updateUserProfile(
                sharedPreferences.getString("gyft.auth.gf.userid", null));

        mLog.debug("EvdeNor registered User {}", evdeNorManager.getUserIdentifier());

        // Post-login sync runs only for a new login. The already-authenticated path in onCreate
        // passes false and skips it.
        if (registered) {
            syncNow("do_post_login_sync", null, Constants.SyncReason.POST_LOGIN);
        }

        final Intent intent = new Intent(this, MainActivity.class);
        // The extras carry whether this was a fresh login, plus the deep link bundle, which may be
        // null.
        intent.putExtra("new_login", registered);
        intent.putExtra("extra_deep_link_bundle", mDeepLinkBundle);
        startActivity(intent);
        // Finishing removes this activity, so pressing back from MainActivity does not return to
        // the login screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);

        c_2.f(this);

        final Intent intent = getIntent();

        toggleTransparentStatusBar(true);

        // We explicitly don't want this to happen if we are logging out
        if ("action_logout".equals(intent.getAction())
                || "action_forgot_password".equals(intent.getAction())) {
            // Logout and forgot-password skip deep link parsing and the authenticated shortcut.
            // Collection starts, but no completion callback is registered, so the startup services
            // and pre-login sync are not started from this branch.
            logout();
            mDalsaLioFraudPlatform.startCollection(this, null);
        } else {
           // Checks extras on intent passed in to AuthenticationActivity
            bundleDeepLinkingInfo();
            // we might not need to show authentication and can go right to the app
            if (mAuthenticationManager.isAuthenticated()) {
                // Returning here skips loadLoginFragments, so no login screen is added to an
                // activity that is already finishing.
                onAuthenticationComplete(false);
                return;
            }

            // start the background services and the pre login sync once collection completes
            mDalsaLioFraudPlatform.startCollection(this, null);

            mDalsaLioFraudPlatform.registerCallback(new GenericCallback() {
                @Override
                public void onComplete() {
                    startService(new Intent(AuthenticationActivity.this,
                            StartupService.class));
                    // ContactLoadingService starts only when checkForContactsPermission returns
                    // true, while StartupService and the pre-login sync run either way.
                    if (checkForContactsPermission()) {
                        Intent serviceIntent = new Intent(AuthenticationActivity.this,
                                ContactLoadingService.class);
                        serviceIntent.setPackage("com.ixlenex.android");
                        startService(serviceIntent);
                    }
                    syncNow("do_pre_login_sync", null, Constants.SyncReason.PRE_LOGIN);
                }
            });
        }
        // Reached on every path except the authenticated shortcut, which returns above.
        loadLoginFragments();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop and onWindowFocusChanged both forward the event to mDalsaLioFraudPlatform after
        // the superclass has handled it.
        mDalsaLioFraudPlatform.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mDalsaLioFraudPlatform.onWindowFocusChanged(hasFocus);
    }
}
