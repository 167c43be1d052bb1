/*
 * Abstract base fragment that gives screens injected services, an optional toolbar, analytics
 * screen tagging and database observers tied to the lifecycle. onCreate fills the @Inject fields
 * from the application component. onViewCreated binds the optional toolbar views, hides the soft
 * keyboard and sets up the toolbar. onStart tags the screen unless the fragment is nested, in
 * which case becameVisible does the tagging. Observers added with registerObserver are kept in a
 * map keyed by DAO class, paused in onPause, resumed in onResume, and deregistered and dropped in
 * onDestroyView.
 */
package com.ixlenex.android.activities.generic;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.wallet.MainActivity;
import com.ixlenex.android.analytics.AnalyticsManager;
import com.ixlenex.android.models.UrlConfiguration;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.orm.dao.generic.DataObserver;
import com.ixlenex.android.orm.dao.generic.GyftBaseDaoImpl;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.preferences.AuthenticationManager;
import com.ixlenex.android.preferences.SettingsManager;
import com.ixlenex.android.services.GyftApiManager;
import com.ixlenex.android.services.SyncCallback;
import com.ixlenex.android.util.ConnectivityUtil;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.GyftActivityInterface;
import com.ixlenex.android.util.GyftApplication;
import com.ixlenex.android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

import javax.inject.Inject;

public abstract class GyftFragment extends Fragment implements GyftActivityInterface {
    /**
     * The logger uses the runtime subclass, so messages name the concrete fragment.
     */
    protected final Log mLog = Log.getLogger(this.getClass());
    @Inject
    protected ConnectivityManager mConnectivityManager;
    @Inject
    protected AnalyticsManager mAnalyticsManager;
    @Inject
    protected AuthenticationManager mAuthenticationManager;
    @Inject
    protected Profile mProfile;
    @Inject
    protected GyftApiManager mGyftApiManager;
    @Inject
    protected InputMethodManager mInputMethodManager;
    @Inject
    protected UrlConfiguration mUrlConfiguration;
    @Inject
    protected SettingsManager mSettingsManager;
    @Inject
    protected SharedPreferences mSharedPreferences;
    @Inject
    protected LocationManager mLocationManager;
    /**
     * The three toolbar views are optional in a layout; setupToolbar checks each one for null
     * before using it.
     */
    @Nullable
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @Nullable
    @BindView(R.id.toolbarBack)
    public ImageButton mToolbarBack;
    @Nullable
    @BindView(R.id.toolbarTitle)
    public TextView mToolbarTitle;
    /**
     * Holds at most one observer per DAO class, because registering a second observer for the same
     * class replaces and deregisters the first.
     */
    private final Map<Class<? extends GyftBaseDaoImpl<?, ?>>, DataObserver> mActivityObservers = new HashMap<>();

    /**
     * Notifies the fragment that it has become visible or hidden.
     * When visible, the toolbar is set up and, for nested fragments, the screen is tagged.
     *
     * @param becameVisible true if the fragment has become visible, false otherwise
     */
    public void becameVisible(boolean becameVisible) {
        // Also called with false; in that case the toolbar is left alone and no tag is sent.
        mLog.debug("becameVisible {}", becameVisible);

        if (becameVisible) {
            setupToolbar();
        }

        // Nested fragments are tagged here instead of in onStart. The null check on
        // mAnalyticsManager skips tagging if this runs before onCreate has injected the fields.
        if(becameVisible && isNested() && getScreenName() != null && mAnalyticsManager != null) {
            mAnalyticsManager.tagScreen(getScreenName(), mAuthenticationManager, getScreenProperties());
        }
    }

    /**
     * Precondition: the fragment is attached to an activity, because getActivity() is dereferenced
     * immediately.
     */
    public void finish() {
        // hide onscreen keyboard
        View view = getActivity().getCurrentFocus();

        if (view != null) {
            mLog.debug("proceeding to hide onscreen keyboard");

            // The keyboard is hidden first and the pop is delayed by 200 ms, giving it time to
            // close before the fragment is removed; without a focused view the pop happens at
            // once.
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            // The runnable is posted to the focused view, and getGyftActivity is looked up when it
            // runs, not when it is posted.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // close current view
                    FragmentUtil.popBackStack(getGyftActivity());
                }
            }, 200);

        } else {
            mLog.debug("current focus is null");

            // close current view
            FragmentUtil.popBackStack(getGyftActivity());
        }
    }

    /**
     * Handles a back button press.
     *
     * @return true if the back button press is handled and event should not be propagated.
     */
    public boolean onBackPressed() {
        return false;
    }

    public AuthenticationGyftActivity getAuthenticationGyftActivity() {
        return getGyftActivity() instanceof AuthenticationGyftActivity ? (AuthenticationGyftActivity) getGyftActivity() : null;
    }

    @Override
    public AuthenticationManager getAuthenticationManager() {
        return getGyftActivity() == null ? null : getGyftActivity().getAuthenticationManager();
    }

    /**
     * @return an identifier made of the class name and the current time
     */
    public String getFragmentId() {
        // Produces the class name immediately followed by DateTime's text for the current instant,
        // with no separator, so two calls made at different times give different ids.
        return String.format("%s%s", this.getClass()
                .getName(), new DateTime().toString());
    }

    public String getScreenName() {
        return null;
    }

    public Map<String, Object> getScreenProperties() {
        return null;
    }

    @Override
    public GyftApplication getGyftApplication() {
        return getGyftActivity().getGyftApplication();
    }

    @Override
    public GyftActivity getGyftActivity() {
        return getActivity() instanceof GyftActivity ? (GyftActivity) getActivity() : null;
    }

    @Override
    public GyftApiManager getApiService() {
        // Returns the injected field rather than asking the activity, so it works before
        // attachment but is null before onCreate.
        return mGyftApiManager;
    }

    public MainActivity getMainActivity() {
        return getGyftActivity() instanceof MainActivity ? (MainActivity) getGyftActivity() : null;
    }

    /**
     * An empty default means setupToolbar shows the title view with empty text; returning null
     * keeps the title view in the state the layout gave it.
     */
    public String getTitle() {
        return "";
    }

    /**
     * By default a nested fragment hides the back button and a top-level fragment shows it.
     */
    public boolean hideBackButton() {
        return isNested();
    }

    @Override
    public boolean hasConnectivity() {
        // Uses the raw activity, so unlike the delegating methods it does not need a GyftActivity
        // host.
        return ConnectivityUtil.hasConnectivity(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setup dependency injection for the injected fields
        GyftApplication.component().inject(this);
    }

    /**
     * Whether this fragment has an options menu. Subclasses that define a menu
     * inflate it themselves.
     */
    public boolean isHasOptionsMenu() {
        // setupToolbar passes this value to setHasOptionsMenu, so by default onCreateOptionsMenu
        // is invoked and the menu is cleared.
        return true;
    }

    /**
     * If the fragment is nested into another one.
     *
     * @return true if the fragment is nested
     */
    public boolean isNested() {
        return false;
    }

    public boolean isFragmentDying() {
        return isRemoving() || isDetached() || isActivityDying();
    }

    /**
     * Convenience method for checking if the current activity is
     * dying or destroyed
     */
    @Override
    public boolean isActivityDying() {
        // A null activity counts as dying; otherwise true when the activity is destroyed or
        // finishing.
        return (getActivity() == null)
                ? true
                : (getActivity()
                        .isDestroyed() ? true : getActivity()
                        .isFinishing());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears every item already in the menu, so a subclass that calls super before inflating
        // shows only its own items.
        menu.clear();
    }

    @Override
    public void onDestroyView() {
        mLog.debug("onDestroyView()");
        // Runs before super.onDestroyView, while getHelper can still reach the activity's
        // DatabaseHelper.
        unregisterObservers();

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        mLog.debug("onPause()");

        // Observers stay registered while paused; setPaused only changes their state, so nothing
        // is lost between onPause and onResume.
        pauseObservers(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        mLog.debug("onResume()");

        pauseObservers(false);
    }

    @Override
    public void onStart() {
        super.onStart();

        mLog.debug("onStart()");

        // Non-nested screens are tagged on every start, including each return from the background.
        if (!isNested()) {
            mAnalyticsManager.tagScreen(getScreenName(), mAuthenticationManager, getScreenProperties());
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        mLog.debug("onStop()");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mLog.debug("onViewCreated() called for {}", this.getClass().getName());
        mLog.debug("onViewCreated() arguments {}", this.getArguments());
        mLog.debug("onViewCreated() savedInstanceState {}", savedInstanceState);

        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // Hides any keyboard left open by the previous screen, but only when the activity has a
        // focused view.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        View focusedView = getActivity().getCurrentFocus();

        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }

        // Must run after ButterKnife.bind, because it reads the bound toolbar views.
        setupToolbar();
    }

    /**
     * Registers a data observer on the dao of the given class.
     * Observers are paused while the fragment is paused and are all unregistered and
     * discarded when the fragment view is destroyed.
     *
     * @see DataObserver
     */
    public void registerObserver(Class<? extends GyftBaseDaoImpl<?, ?>> daoClass, DataObserver dataObserver) {
        // Registration silently does nothing without a DatabaseHelper, that is, when the host is
        // missing or not a GyftActivity.
        DatabaseHelper databaseHelper = getHelper();

        if (databaseHelper == null) {
            return;
        }

        // Example: registering B for DaoX after A puts B in the map, gets A back, deregisters A
        // from DaoX's DAO and then registers B. Registering the same observer twice deregisters it
        // before registering it again.
        DataObserver previousObserver = mActivityObservers.put(daoClass, dataObserver);

        if (previousObserver != null) {
            databaseHelper.getOrCreateDao(daoClass).deregisterDataObserver(previousObserver);
        }

        databaseHelper.getOrCreateDao(daoClass).registerDataObserver(dataObserver);
    }

    /**
     * Sets up the fragment toolbar.
     */
    public void setupToolbar() {
        if (mToolbar != null) {
            // Requires a GyftActivity host; the toolbar becomes the activity's support action bar.
            getGyftActivity().setSupportActionBar(mToolbar);
            // The toolbar's own title is blanked because the separate mToolbarTitle view shows the
            // text.
            mToolbar.setTitle("");

            // The click listener delegates to the activity's onBackPressed, so back handling goes
            // through the host activity.
            if (mToolbarBack != null && !hideBackButton()) {
                mToolbarBack.setVisibility(View.VISIBLE);
                mToolbarBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getGyftActivity()
                                .onBackPressed();
                    }
                });
            }

            if (mToolbarTitle != null) {
                mToolbarTitle.setText("");

                // Nested fragments never show a title, and a null title leaves the view empty.
                if (getTitle() != null && !isNested()) {
                    mToolbarTitle.setVisibility(View.VISIBLE);
                    mToolbarTitle.setText(getTitle());
                }
            }
        }

        // Runs even when the layout has no toolbar, so the options-menu setting is always applied.
        setHasOptionsMenu(isHasOptionsMenu());
    }

    @Override
    public void syncNow(Constants.SyncReason reason) {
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

    /**
     * Adds a {@link SyncCallback} to the active activity.
     */
    public void addSyncCallback(SyncCallback syncCallback) {
        // Requires a GyftActivity host; the callback is stored by the activity, not by this
        // fragment.
        getGyftActivity().addSyncCallback(syncCallback);
    }

    @Override
    public DatabaseHelper getHelper() {
        return getGyftActivity() == null ? null : getGyftActivity().getHelper();
    }

    private void pauseObservers(boolean paused) {
        // The loop runs while holding the map's monitor; each observer's paused state is set and
        // logged with its DAO class name.
        synchronized (mActivityObservers) {
            for (Map.Entry<Class<? extends GyftBaseDaoImpl<?, ?>>, DataObserver> activityObserver : mActivityObservers.entrySet()) {
                activityObserver.getValue().setPaused(paused);
                mLog.debug("change observer state to '{}' for dao {}", paused ? "paused" : "active", activityObserver.getKey().getName());
            }
        }
    }

    private void unregisterObservers() {
        // If no helper is available, this returns early and the map is not cleared, so the entries
        // stay in the map.
        DatabaseHelper databaseHelper = getHelper();

        if (databaseHelper == null) {
            return;
        }

        for (Map.Entry<Class<? extends GyftBaseDaoImpl<?, ?>>, DataObserver> activityObserver : mActivityObservers.entrySet()) {
            // Each observer is removed from the DAO it was registered on, and then the whole map
            // is emptied so a new view starts with no observers.
            databaseHelper.getOrCreateDao(activityObserver.getKey()).deregisterDataObserver(activityObserver.getValue());
        }

        // clear observers mapping
        mActivityObservers.clear();
    }
}
