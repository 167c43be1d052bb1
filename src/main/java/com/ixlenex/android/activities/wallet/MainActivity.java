/*
 * Hosts the wallet screen: a toolbar, a start-side navigation drawer, and a content area where
 * fragments stack on the back stack above a home fragment tagged HOME_FRAGMENT. A drawer tap in
 * onItemClick only records the chosen action and closes the drawer. The toggle built in
 * setupHamburgerMenu then runs handleActionClicked once the drawer has finished closing, and
 * clears the action. On a fresh start onCreate loads the home fragment and requests remote
 * settings; unless the intent marks a new login, it also refreshes the profile and starts a sync.
 * On recreation it restores the drawer selection and fragment references from the saved state, and
 * it asks Play services to install or update the security provider, retrying after the resolution
 * dialog returns.
 */
package com.ixlenex.android.activities.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.material.tabs.TabLayout;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.add.ChooseMerchantFragment;
import com.ixlenex.android.activities.card.add.MaterialDialogHelper;
import com.ixlenex.android.activities.generic.AuthenticationGyftActivity;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.activities.gifts.manage.fragments.HistoryPagerFragment;
import com.ixlenex.android.activities.settings.ArchivedCardsFragment;
import com.ixlenex.android.activities.settings.HelpFragment;
import com.ixlenex.android.activities.settings.ProfileFragment;
import com.ixlenex.android.activities.settings.SettingsFragment;
import com.ixlenex.android.activities.settings.TestOptionsFragment;
import com.ixlenex.android.adapters.ActionsAdapter;
import com.ixlenex.android.ajax.config.Setting;
import com.ixlenex.android.ajax.config.SettingsUtil;
import com.ixlenex.android.ajax.response.ProfileResponse;
import com.ixlenex.android.ajax.response.RewardCodeResponse;
import com.ixlenex.android.ajax.response.SettingsResponse;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.PhoneUtil;
import com.ixlenex.android.util.ViewUtil;
import com.ixlenex.android.util.callback.GyftAjaxCallback;
import com.ixlenex.android.util.core.ImmutableMap;
import com.ixlenex.android.util.core.Strings;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.resources.Places;

import java.util.Arrays;
import java.util.List;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.security.ProviderInstaller;

public class MainActivity extends AuthenticationGyftActivity implements AdapterView.OnItemClickListener, ProviderInstaller.ProviderInstallListener {

	/**
	 * Bundle key for mCurrentFragmentString, written in onSaveInstanceState and read back in
	 * onCreate when the activity is recreated.
	 */
	public static final String CURRENT_FRAGMENT = "currentFragment";
	/**
	 * Used both as the home fragment's tag and as its back stack entry name; popBackToHomeFragment
	 * pops down to this entry while keeping it, and onCreate finds the fragment by it after
	 * recreation.
	 */
	public static final String HOME_FRAGMENT = "homeFragment";
	private static final String SI_SELECTED_POS = "SI_SELECTED_POS";
	/**
	 * Tag of the fragment last reported through addedOrRemovedFragment; saved across recreation so
	 * mCurrentFragment can be found again by tag.
	 */
	public String mCurrentFragmentString;
	protected HomeFragment mHomeFragment;
	@BindView(R.id.drawer_layout)
	DrawerLayout mDrawerlayout;
	@BindView(R.id.app_version)
	TextView mAppVersion;
	@BindView(R.id.toolbar)
	public Toolbar mToolbar;
	@BindView(R.id.tabs)
	TabLayout mTabs;
	/**
	 * loadFragmentFromDrawer compares a requested fragment's class against this one to avoid
	 * stacking the same screen twice.
	 */
	protected GyftFragment mCurrentFragment;
	FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
	@BindView(R.id.left_drawer)
	ListView mDrawerList;

	private ActionsAdapter mDrawerAdapter;
	/**
	 * Drawer action chosen in onItemClick, held until the toggle's onDrawerClosed runs it and
	 * resets it to null; null means nothing is pending.
	 */
	private ActionsAdapter.ActionMenuBuilder.Action mAction;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Index of the highlighted drawer row handed to the adapter; restored from SI_SELECTED_POS
	 * with 1 as the default.
	 */
	private int mSelectedPos = 1;
	private GoogleApiClient mPlacesApiClient;
	/**
	 * Set only by the connection failure listener; once true, getPlacesApiClient returns null for
	 * the rest of the activity's life.
	 */
	private boolean placesApiClientError = false;
	/**
	 * Set when the resolution dialog's result (request code 1) comes back; onResume retries the
	 * install and then clears it.
	 */
	private boolean retryProviderInstall;
	/**
	 * Starts at -1 and is changed only through setDeepLinksCategoryId.
	 */
	private int deepLinksCategoryId = -1;

	/**
	 * Without connectivity the call returns silently; otherwise the content area is replaced with
	 * a new profile screen.
	 */
	public void openProfile() {
		if (!hasConnectivity()) {
			return;
		}
		FragmentUtil.replaceContentFragment(getSupportFragmentManager(), new ProfileFragment());
	}

	/**
	 * Called from onDrawerClosed with the action recorded by onItemClick. Wallet pops straight
	 * back to the home fragment, synchronously. Archived and sent cards go through
	 * loadFragmentFromDrawer, so they sit above home on the back stack. The remaining entries
	 * replace the content through FragmentUtil, and unknown ids do nothing.
	 */
	private void handleActionClicked(final ActionsAdapter.ActionMenuBuilder.Action action) {
		switch (action.getId()) {
			case R.id.profile:
				this.openProfile();
				break;
			case R.id.wallet:
				popBackToHomeFragment(true);
				break;
			case R.id.archived_cards:
				loadFragmentFromDrawer(new ArchivedCardsFragment());
				break;
			case R.id.sent_cards:
				loadFragmentFromDrawer(new HistoryPagerFragment());
				break;
			case R.id.claim_code:
				claimGiftCodeStart();
				break;
			case R.id.settings:
				FragmentUtil.replaceContentFragment(getGyftActivity().getSupportFragmentManager(), new SettingsFragment());
				break;
			case R.id.help:
				mAnalyticsManager.tagEvent("clicked help centre", mAuthenticationManager);
				FragmentUtil.replaceContentFragment(getGyftActivity().getSupportFragmentManager(), new HelpFragment());
				break;
			case R.id.test_options:
				FragmentUtil.replaceContentFragment(getGyftActivity().getSupportFragmentManager(), new TestOptionsFragment());
				break;
			default:
				break;
		}
	}

	private void setupGooglePlacesClient() {
		// enableAutoManage binds the client's connect and disconnect to this activity's lifecycle
		// under client id 0; a connection failure is only recorded in placesApiClientError.
		mPlacesApiClient = new GoogleApiClient.Builder(this).enableAutoManage(getGyftActivity(), 0, new GoogleApiClient.OnConnectionFailedListener() {
			@Override
			public void onConnectionFailed(ConnectionResult connectionResult) {
				placesApiClientError = true;
			}
		})
				.addApi(Places.API)
				.build();
	}

	/**
	 * A null URI makes addGiftCard(String) open the merchant chooser.
	 */
	public void addGiftCard() {
		addGiftCard(null);
	}

	@Override
	public void onAuthenticationComplete(boolean isAuthenticated) {
	}

	@Override
	public void addedOrRemovedFragment(GyftFragment fragment, String fragmentTag) {
		setSupportActionBar(getToolbar());
		setupHamburgerMenu();
		mCurrentFragmentString = fragmentTag;
		mCurrentFragment = fragment;
	}

	public void claimGiftCodeStart() {
		claimGiftCodeStart(null);
	}

	/**
	 * Shows an indeterminate progress dialog and passes it with the code to redeemCoupon; the
	 * callback below handles the outcome.
	 */
	public void claimPromoCode(final String code) {
		final MaterialDialog.Builder builder = new MaterialDialog.Builder(this).title(R.string.progress_dialog_checking_code);

		MaterialDialog dialog = MaterialDialogHelper.applyOptions(builder, Theme.LIGHT, R.string.please_wait, false).progress(true, 0).show();

		mGyftApiManager.redeemCoupon(dialog, code, new GyftAjaxCallback<RewardCodeResponse>(this) {
			@Override
			public void onError(RewardCodeResponse response, String errorMessage) {
				// The base callback handles the error first, then the failure is tagged with the
				// attempted code.
				super.onError(response, errorMessage);
				mAnalyticsManager.tagEvent("claim gyft code failed", mAuthenticationManager, new ImmutableMap.Builder().put("promoCode", code).build());
			}

			@Override
			public void onSuccess(RewardCodeResponse response) {
				mAnalyticsManager.tagEvent("claimed reward code", mAuthenticationManager);
				// A successful redemption starts a sync tagged AFTER_CLAIM_CODE before the success
				// dialog is shown.
				syncNow(Constants.SyncReason.AFTER_CLAIM_CODE);

				// The server's message is used only when the response, its details and the message
				// are all present and non-empty; otherwise the stock success text is shown.
				boolean haveMessage = response != null && response.getDetails() != null && !Strings.isNullOrEmpty(response.getDetails().getMessage());
				new AlertDialog.Builder(MainActivity.this).setTitle(R.string.dialog_title_success)
						.setMessage(
								haveMessage ? response.getDetails().getMessage() : MainActivity.this.getText(R.string.toast_claim_code_success))
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.show();
			}
		});
	}

	/**
	 * Shows a dialog with a code entry field; focusPocus is applied to the field after the dialog
	 * is shown.
	 */
	public void claimPromoCodeDialog() {
		mAnalyticsManager.tagScreen("claim reward code", mAuthenticationManager, null);
		final View claimView = getLayoutInflater().inflate(R.layout.dialog_claim_code, null);
		final EditText editText = (EditText) claimView.findViewById(R.id.claimCode);

		new AlertDialog.Builder(this).setTitle(R.string.dialog_title_claim_reward_code)
				.setView(claimView)
				.setPositiveButton(R.string.dialog_button_claim, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						// The code is read from the inflated view when the button is pressed, not
						// when the dialog was built.
						String code = ((EditText) claimView.findViewById(R.id.claimCode)).getText().toString();
						// An empty entry shows a toast and opens a fresh dialog by calling this
						// method again, so the user can retry; a non-empty code goes straight to
						// claimPromoCode.
						if (Strings.isNullOrEmpty(code)) {
							GyftToast.makeText(MainActivity.this, MainActivity.this.getText(R.string.toast_claim_code_empty), 0).show();
							claimPromoCodeDialog();
						} else {
							claimPromoCode(code);
						}
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						dialog.dismiss();
					}
				})
				.show();

		ViewUtil.focusPocus(this, editText);
	}

	public GoogleApiClient getPlacesApiClient() {
		// only handed out when the client has not failed and outside production and staging
		return !placesApiClientError
				&& Constants.environment != Constants.Environment.Production
				&& Constants.environment != Constants.Environment.Staging
				? mPlacesApiClient
				: null;
	}

	/**
	 * Null is ignored, and requesting the class already current does nothing. Otherwise tabs are
	 * hidden and a pop back to home is queued. The fragment is then added under its fragment id as
	 * a new back stack entry; because the pop is queued ahead of this transaction, the new screen
	 * ends up directly above home.
	 */
	public void loadFragmentFromDrawer(GyftFragment fragment) {
		if (fragment == null) {
			return;
		}
		if (mCurrentFragment == null || !fragment.getClass().equals(mCurrentFragment.getClass())) {
			mTabs.setVisibility(View.GONE);
			popBackToHomeFragment(false);
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			String resFragment = fragment.getFragmentId();
			ft.add(R.id.main_content, fragment, resFragment);
			ft.addToBackStack(resFragment);
			ft.commit();
		}
	}

	/**
	 * Adds a new home fragment, with the deep-link bundle as arguments when present, and records
	 * it as the back stack entry named HOME_FRAGMENT that later pops target.
	 */
	public void loadHomeFragment(Bundle bundle) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		mHomeFragment = new HomeFragment();
		if (bundle != null) {
			mHomeFragment.setArguments(bundle);
		}
		ft.add(R.id.main_content, mHomeFragment, HOME_FRAGMENT);
		ft.addToBackStack(HOME_FRAGMENT);
		ft.commit();
	}

	@Override
	public void onBackPressed() {
		// An open drawer is closed first; default back handling runs only when the drawer is
		// hidden.
		if (mDrawerlayout.isDrawerVisible(GravityCompat.START)) {
			mDrawerlayout.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The provider install runs asynchronously; its result arrives at onProviderInstalled or
		// onProviderInstallFailed.
		ProviderInstaller.installIfNeededAsync(this, this);
		setContentView(R.layout.activity_wallet);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.getGyftActivity().setSupportActionBar(mToolbar);

		if (this.getGyftActivity().getSupportActionBar() != null) {
			this.getGyftActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		setupHamburgerMenu();
		setupGooglePlacesClient();

		mDrawerAdapter = new ActionsAdapter(this);
		mDrawerList.setAdapter(mDrawerAdapter);
		mDrawerList.setOnItemClickListener(this);

		// Null saved state means a fresh launch; otherwise the fragment manager has already
		// recreated the fragments and only references are restored.
		if (savedInstanceState == null) {
			// Launches from a notification are tagged with the notification type carried in the
			// intent.
			String launchedFrom = getIntent().getStringExtra("launched_from_notification");
			if (!Strings.isNullOrEmpty(launchedFrom)) {
				mAnalyticsManager.tagEvent("clicked notification", mAuthenticationManager, new ImmutableMap.Builder().put("type", launchedFrom).build());
			}
			loadHomeFragment(getIntent().getBundleExtra("extra_deep_link_bundle"));
			// New logins skip the profile refresh and the wallet-start sync; the settings request
			// below runs either way.
			if (!getIntent().getBooleanExtra("new_login", false)) {
				mGyftApiManager.getUserProfile(null, new GyftAjaxCallback<ProfileResponse>(this) {
					@Override
					public void onSuccess(ProfileResponse response) {
						// The stored profile is overwritten with the server's details, saved, and
						// its email is set as the crash reporting user id.
						Profile profile = Profile.load(getContext());
						profile.replaceWith(response.getDetails());
						profile.save();
						crashlytics.setUserId(profile.getEmail());
					}
				});
				syncNow(Constants.SyncReason.WALLET_STARTED);
			}
			mGyftApiManager.getSettings(new GyftAjaxCallback<SettingsResponse>() {
				@Override
				public void onSuccess(SettingsResponse response) {
					// The settings cache is reset with the whole list, then the list is scanned
					// for the migration flag. When the flag is true the migration dialog is shown
					// and the setting is removed on the server.
					SettingsUtil.resetSettingsCache(response.getDetails());
					for (Setting setting : (List<Setting>) (List) response.getDetails()) {
						if (setting.getName().equals("balance.gyft_card_migrated") && setting.getValueAsBool()) {
							GyftBalanceMigrationDialogFragment.createDialog(MainActivity.this);
							mGyftApiManager.removeSetting("balance.gyft_card_migrated");
						}
					}
				}
			});
		} else {
			// Selection falls back to 1 if absent; fragments are looked up by tag instead of being
			// created again.
			mSelectedPos = savedInstanceState.getInt(SI_SELECTED_POS, 1);
			mCurrentFragmentString = savedInstanceState.getString(CURRENT_FRAGMENT);
			if (mCurrentFragmentString != null) {
				mCurrentFragment = (GyftFragment) getSupportFragmentManager().findFragmentByTag(mCurrentFragmentString);
			}
			mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HOME_FRAGMENT);
		}
		// Applied on both paths, so the drawer highlight matches mSelectedPos after either a fresh
		// start or recreation.
		mDrawerAdapter.setSelectedPos(mSelectedPos);
		mDrawerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		ActionsAdapter.ActionMenuBuilder.Action action = mDrawerAdapter.getItem(position);
		if (action.getId() == 0) {
			return;
		}
		mAction = action;

		// Only these three entries move the highlight; for example, tapping settings leaves
		// mSelectedPos unchanged while its action still runs.
		Integer[] pos = { R.id.wallet, R.id.archived_cards, R.id.sent_cards };

		if (Arrays.asList(pos).contains(action.getId())) {
			mSelectedPos = position;
			mDrawerAdapter.setSelectedPos(position);
			mDrawerAdapter.notifyDataSetChanged();
		}
		mDrawerlayout.closeDrawer(GravityCompat.START);
	}

	@Override
	public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
		mLog.warn("Security provider installer failed ", errorCode);

		GoogleApiAvailability serviceAvailability = GoogleApiAvailability.getInstance();
		if (serviceAvailability.isUserResolvableError(errorCode)) {
			// Recoverable error: show the resolution dialog.
			serviceAvailability.showErrorDialogFragment(this, errorCode, 1,
					new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							onProviderInstallerNotAvailable();
						}
					}
			);
		} else {
			onProviderInstallerNotAvailable();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			// Back from the resolution dialog: retry the install on resume.
			retryProviderInstall = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mLog.debug("onResume");
		// Refreshes the version label and drawer items on every resume.
		mAppVersion.setText(PhoneUtil.getAppVersionString(getGyftApplication()));
		mDrawerAdapter.notifyPrepare();
		if (retryProviderInstall) {
			// Retry installing the security provider.
			ProviderInstaller.installIfNeededAsync(this, this);
		}
		// Cleared on every resume, so one dialog result triggers at most one retry.
		retryProviderInstall = false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the current fragment tag and drawer position that onCreate reads back on
		// recreation.
		outState.putString(CURRENT_FRAGMENT, mCurrentFragmentString);
		outState.putInt(SI_SELECTED_POS, mSelectedPos);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		mLog.debug("onStart");
		// The null check covers the case where setupHamburgerMenu has not run; the indicator is
		// enabled here and disabled again in onStop.
		if (mDrawerToggle != null) {
			mDrawerToggle.setDrawerIndicatorEnabled(true);
			mDrawerToggle.syncState();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		mLog.debug("onStop");
		if (mDrawerToggle != null) {
			mDrawerToggle.setDrawerIndicatorEnabled(false);
		}
	}

	/**
	 * mSelectedPos is reset to 0 even when nothing is popped. With only home on the stack (count
	 * 1) no pop happens. Flag 0 pops entries above HOME_FRAGMENT but keeps home itself; immediate
	 * runs the pop synchronously, otherwise it is queued.
	 */
	public void popBackToHomeFragment(boolean immediate) {
		mSelectedPos = 0;
		if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
			if (immediate) {
				getSupportFragmentManager().popBackStackImmediate(HOME_FRAGMENT, 0);
			} else {
				getSupportFragmentManager().popBackStack(HOME_FRAGMENT, 0);
			}
		}
	}

	/**
	 * Forwards the page to the home fragment only when one is held.
	 */
	public void setPage(int pos) {
		if (mHomeFragment != null) {
			mHomeFragment.setPage(pos);
		}
	}

	public void setToolbarTitle(String title) {
		// An empty or null title shows the logo; any other title replaces the logo with a
		// transparent resource.
		mToolbar.setLogo(Strings.isNullOrEmpty(title) ? R.drawable.gyft_logo : R.color.transparent);
		setTitle(title);
		mToolbar.setTitle(title);
	}

	public void setupHamburgerMenu() {
		// Each call builds a new toggle and registers it as the drawer listener, replacing the
		// previous one. Passing 0 to super in onDrawerSlide keeps the toggle icon from animating
		// with the drawer. onDrawerOpened refreshes the adapter, scrolls to the selected row and
		// tags the screen.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerlayout, mToolbar, 0, 0) {
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
				if (mAction != null) {
					handleActionClicked(mAction);
					mAction = null;
				}
			}

			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				mDrawerAdapter.notifyPrepare();
				mDrawerList.setSelection(mSelectedPos);
				mAnalyticsManager.tagScreen("more", mAuthenticationManager);
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				super.onDrawerSlide(drawerView, 0);
			}

		};
		mDrawerlayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		mDrawerlayout.setDrawerListener(mDrawerToggle);
	}

	public void addGiftCard(String uri) {
		// A null or empty URI opens the merchant chooser; otherwise the capture screen is opened
		// with that URI.
		if (Strings.isNullOrEmpty(uri)) {
			FragmentUtil.replaceContentFragment(getSupportFragmentManager(), new ChooseMerchantFragment());
		} else {
			FragmentUtil.showCaptureCardInfoFragment(getGyftActivity().getSupportFragmentManager(), uri);
		}
	}

	public void claimGiftCodeStart(String promoCode) {
		// Offline calls do nothing. A missing code opens the entry dialog; a given code is
		// redeemed directly.
		if (!hasConnectivity()) {
			return;
		}
		if (Strings.isNullOrEmpty(promoCode)) {
			this.claimPromoCodeDialog();
		} else {
			this.claimPromoCode(promoCode);
		}
	}

	private void onProviderInstallerNotAvailable() {
		// Reached when the security provider cannot be installed or updated.
		mLog.warn("Security provider installer not available for the device ");
	}

	@Override
	public void onProviderInstalled() { mLog.warn("Security provider installed "); }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Returns -1 until a category id has been set.
	 */
	public int getDeepLinksCategoryId() {
		return this.deepLinksCategoryId;
	}

	public void setDeepLinksCategoryId(int id) {
		this.deepLinksCategoryId = id;
	}

	public TabLayout getTabs() {
		return this.mTabs;
	}

	public Toolbar getToolbar() {
		return mToolbar;
	}

}
