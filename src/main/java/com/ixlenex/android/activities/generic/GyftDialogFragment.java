/*
 * Abstract base for dialogs that are untitled, request fullscreen and have a transparent window
 * background, with the content inflated from a layout id the subclass supplies. onCreate injects
 * the analytics and URL configuration fields from the application component and then tags the
 * screen, so getScreenName and getScreenProperties overrides must already work at that point.
 * onViewCreated then looks up the input method service and binds the views. Most
 * GyftActivityInterface methods are forwarded to the hosting activity, which getGyftActivity
 * returns only when it is a GyftActivity and otherwise gives as null.
 */
package com.ixlenex.android.activities.generic;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.ixlenex.android.analytics.AnalyticsManager;
import com.ixlenex.android.models.UrlConfiguration;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.preferences.AuthenticationManager;
import com.ixlenex.android.services.GyftApiManager;
import com.ixlenex.android.services.SyncCallback;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.GyftActivityInterface;
import com.ixlenex.android.util.GyftApplication;
import com.ixlenex.android.util.Log;

import java.util.Map;

import javax.inject.Inject;

public abstract class GyftDialogFragment extends DialogFragment implements GyftActivityInterface {
    /**
     * The logger is created per runtime class, so log lines name the concrete subclass rather than
     * this base class.
     */
    protected final Log mLog = Log.getLogger(this.getClass());
    @Inject
    protected AnalyticsManager mAnalyticsManager;
    /**
     * Not injected; it stays null until onViewCreated fills it from the activity.
     */
    protected InputMethodManager mIMManager;
    @Inject
    protected UrlConfiguration mUrlConfiguration;

    /**
     * Resource id inflated by onCreateView; each subclass must return a valid layout.
     */
    public abstract int getLayoutId();

    /**
     * The null default is passed unchanged to tagScreen in onCreate; subclasses override it to
     * name the screen.
     */
    public String getScreenName() {
        return null;
    }

    public Map<String, Object> getScreenProperties() {
        return null;
    }

    @Override
    public GyftApplication getGyftApplication() {
        // Precondition: the dialog must be attached to a GyftActivity. This method, getApiService
        // and hasConnectivity dereference getGyftActivity() without a check, unlike
        // getAuthenticationManager and getHelper, which return null in that case.
        return getGyftActivity().getGyftApplication();
    }

    @Override
    public GyftActivity getGyftActivity() {
        return getActivity() instanceof GyftActivity ? (GyftActivity) getActivity() : null;
    }

    @Override
    public GyftApiManager getApiService() {
        return getGyftActivity().getApiService();
    }

    @Override
    public AuthenticationManager getAuthenticationManager() {
        return getGyftActivity() == null ? null : getGyftActivity().getAuthenticationManager();
    }

    @Override
    public boolean hasConnectivity() {
        return getGyftActivity().hasConnectivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setup dependency injection for the injected fields
        GyftApplication.component().inject(this);

        mAnalyticsManager.tagScreen(getScreenName(), getAuthenticationManager(), getScreenProperties());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a plain Dialog instead of using the superclass version, so the window can be set
        // up before any content is attached.
        Dialog dialog = new Dialog(getActivity());
        // requestFeature must come before content is added to the window, which is why this
        // happens in onCreateDialog before onCreateView's view is attached.
        dialog.getWindow()
                .requestFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A transparent background lets the inflated layout draw the whole visible dialog, with no
        // default window frame behind it.
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Throws if the host is not a GyftActivity, since getGyftActivity then returns null.
        mIMManager = (InputMethodManager) getGyftActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        super.onViewCreated(view, savedInstanceState);

        // Binding happens after the view exists, so bound fields are null before onViewCreated.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Convenience method for checking if this fragment is being removed or detached,
     * or if its activity is dying or destroyed
     */
    public boolean isFragmentDying() {
        // Example: a fragment still attached to a finishing activity returns true through
        // isActivityDying, even though isRemoving and isDetached are false.
        return isRemoving() || isDetached() || isActivityDying();
    }

    @Override
    public boolean isActivityDying() {
        // A missing activity counts as dying; otherwise the activity is dying when it is destroyed
        // or finishing.
        return (getActivity() == null)
                ? true
                : (getActivity()
                        .isDestroyed() ? true : getActivity()
                        .isFinishing());
    }

    @Override
    public void syncNow(Constants.SyncReason reason) {
        // All three syncNow overloads forward to the host and require a GyftActivity host.
        getGyftActivity().syncNow(reason);
    }

    @Override
    public void syncNow(SyncCallback callback, Constants.SyncReason reason) {
        getGyftActivity().syncNow(callback, reason);
    }

    @Override
    public void syncNow(String gyftime, SyncCallback callback, Constants.SyncReason reason) {
        getGyftActivity().syncNow(gyftime, callback, reason);
    }

    @Override
    public DatabaseHelper getHelper() {
        // Returns null instead of throwing when there is no GyftActivity host.
        return getGyftActivity() == null ? null : getGyftActivity().getHelper();
    }
}
