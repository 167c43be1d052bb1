/*
 * Shows the saved cards in a pull-to-refresh list under a header with balance and points, and
 * sends taps to card details, sorting, search filtering and adding a card. Broadcast receivers are
 * created in onViewCreated, registered in onResume and unregistered in onPause. They toggle the
 * refresh spinner, and after a successful sync they reload the adapter and the header totals.
 * updateGyftPointsTotal first shows the totals cached in shared preferences, then replaces them
 * with values from the API. onViewCreated must run before onResume, because it creates the
 * receivers and the adapter that the later callbacks use.
 */
package com.ixlenex.android.activities.wallet;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nineoldandroids.view.ViewHelper;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.add.MaterialDialogHelper;
import com.ixlenex.android.activities.card.details.BalanceCardDialogFragment;
import com.ixlenex.android.activities.card.details.CardDetailsActivity;
import com.ixlenex.android.activities.generic.GyftSearchFragment;
import com.ixlenex.android.adapters.GenericRecyclerViewAdapter;
import com.ixlenex.android.adapters.WalletAdapter;
import com.ixlenex.android.ajax.response.BalanceResponse;
import com.ixlenex.android.ajax.response.NoDetailsResponse;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.CardGroup;
import com.ixlenex.android.services.SyncCallback;
import com.ixlenex.android.services.sync.AppDataSyncService;
import com.ixlenex.android.services.sync.Result;
import com.ixlenex.android.services.sync.receiver.SyncCompleteNotificationReceiver;
import com.ixlenex.android.services.sync.receiver.SyncStartNotificationReceiver;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.callback.GyftAjaxCallback;
import com.ixlenex.android.util.core.ImmutableMap;
import com.ixlenex.android.view.EmptyHeaderCounter;
import com.ixlenex.android.view.EmptyRecyclerView;
import com.ixlenex.android.widget.EmptyViewWidget;
import com.ixlenex.android.widget.MultiSwipeRefreshLayout;
import com.ixlenex.android.widget.VirtualCurrencyBarView;

public class WalletFragment extends GyftSearchFragment implements SwipeRefreshLayout.OnRefreshListener,
    GenericRecyclerViewAdapter.OnItemClickListener<CardGroup>, View.OnClickListener {

  /**
   * Created in onViewCreated. It supplies the list rows, the filter used by search, and the
   * current sort order.
   */
  private WalletAdapter mWalletAdapter;

  @BindView(R.id.swipe_container)
  MultiSwipeRefreshLayout mPullToRefreshLayout;

  @BindView(R.id.cards_list)
  EmptyRecyclerView mCards;

  @BindView(R.id.empty_layout)
  EmptyViewWidget mEmptyView;

  @BindView(R.id.add_card)
  FloatingActionButton addCardFab;

  @BindView(R.id.vc_header)
  VirtualCurrencyBarView mVirtualCurrencyBarView;

  /**
   * Both receivers are built in onViewCreated and only listen between onResume and onPause.
   */
  private SyncStartNotificationReceiver syncStartNotificationReceiver;
  private SyncCompleteNotificationReceiver syncCompleteNotificationReceiver;

  /**
   * Clamps value into the range min to max. For example, getFloat(-150, -120, 0) returns -120 and
   * getFloat(20, -120, 0) returns 0.
   */
  private static float getFloat(float value, float min, float max) {
    return Math.min(max, Math.max(min, value));
  }

  @Override
  public boolean hideBackButton() {
    return true;
  }

  @Override
  public String getScreenName() {
    return "wallet";
  }

  @Override
  public boolean isAlwaysExpanded() {
    return false;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_wallet, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Passes this fragment as the header's click listener, which is how the balance_layout and
    // points_layout cases in onClick(View) can be reached.
    mVirtualCurrencyBarView.onViewCreated(mSharedPreferences, this);

    addCardFab.setOnClickListener(this);
    mPullToRefreshLayout.setOnRefreshListener(this);
    // Lists both the card list and the empty layout, so a pull still starts a refresh when there
    // are no cards.
    mPullToRefreshLayout.setSwipeableChildren(R.id.cards_list, R.id.empty_layout);
    mPullToRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light);

    syncStartNotificationReceiver = new SyncStartNotificationReceiver() {
      @Override
      public void onSyncStart() {
        mLog.debug("SYNC START RECEIVER");
        // Only shows the spinner. The list is not touched until the sync completes.
        changePullToRefreshIndicator(true);
      }
    };

    syncCompleteNotificationReceiver = new SyncCompleteNotificationReceiver() {
      @Override
      public void onSuccess() {
        mLog.debug("SYNC STOP RECEIVER");
        changePullToRefreshIndicator(false);
        // After a successful sync, this refreshes the totals, reloads the adapter and makes sure
        // it is attached, so newly synced cards appear.
        updateGyftPointsTotal();
        mWalletAdapter.refreshData(true);
        prepareCardsList();
      }

      @Override
      public void onFailure(Result result) {
        mLog.debug("SYNC STOP RECEIVER");
        // On failure, only the spinner is hidden, and the list keeps its earlier data.
        changePullToRefreshIndicator(false);
      }
    };

    mCards.setHasFixedSize(true);
    mCards.setLayoutManager(new LinearLayoutManager(getActivity()));
    mCards.setItemAnimator(new DefaultItemAnimator());
    mCards.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Moves the header up at half the scroll speed until it is fully hidden
        int scrollRange = -mVirtualCurrencyBarView.getHeight();
        // The header height is negated to form the lower bound. With a 120 px header and a scroll
        // offset of 100, -100/2 gives -50 (integer division). An offset of 300 gives -150, which
        // is clamped to -120, so the header stays exactly hidden.
        int scrollY = recyclerView.computeVerticalScrollOffset();
        float newTranslation = getFloat(-scrollY / 2, scrollRange, 0);
        ViewHelper.setTranslationY(mVirtualCurrencyBarView, newTranslation);
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }
    });

    // The adapter must exist before onResume, since onResume and the sync receivers call
    // refreshData on it.
    mWalletAdapter = new WalletAdapter(getGyftActivity());
    mWalletAdapter.setOnItemClickListener(this);

    prepareCardsList();

    mEmptyView.setButtonOnClickListener(this);
    // Reports one header to the list's empty-view logic.
    mCards.setEmptyHeaderCounter(new EmptyHeaderCounter() {
      @Override public int getHeaderCount() {
        return 1;
      }
    });
    mCards.setEmptyView(mEmptyView);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  // =======================================================
  // PULL TO REFRESH
  // =======================================================

  @Override
  public void onRefresh() {
    // Refreshes the header totals right away, then asks for a sync tagged as pull-to-refresh. The
    // spinner is later stopped by the sync-complete receiver.
    mLog.debug("ON REFRESH");

    try {
      updateGyftPointsTotal();
      syncNow(Constants.SyncReason.PULL_TO_REFRESH);
    } catch (NullPointerException e) {
      mLog.warn("Something bad happened with the pull to refresh callback:", e);
    }
  }

  /**
   * Called both from the receivers and from the delayed check in onResume, so the spinner reflects
   * whichever reported last.
   */
  private void changePullToRefreshIndicator(final boolean showIndicator) {
    mLog.debug("SHOW INDICATOR {}", showIndicator);
    mPullToRefreshLayout.setRefreshing(showIndicator);
  }

  // ===================================================
  // OTHERS
  // ===================================================
  private void prepareCardsList() {
    mLog.debug("card groups count : {}", mWalletAdapter.getItemCount());

    // Attaches the adapter only when it is not already set. onViewCreated, onResume and sync
    // success all call this, and repeat calls leave the existing attachment alone.
    if (mCards.getAdapter() != mWalletAdapter) {
      mCards.setAdapter(mWalletAdapter);
    }
  }

  @Override
  public int getMenuLayoutId() {
    return R.menu.wallet_menu;
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);

    // Sort and search are hidden while the adapter has no items. The null checks cover a menu that
    // lacks either item.
    final boolean hasItems = mWalletAdapter.getItemCount() > 0;

    final MenuItem sortMenuItem = menu.findItem(R.id.sort);
    if (sortMenuItem != null) {
      sortMenuItem.setVisible(hasItems);
    }

    final MenuItem searchMenuItem = menu.findItem(R.id.search);
    if (searchMenuItem != null) {
      searchMenuItem.setVisible(hasItems);
    }
  }

  @Override
  public boolean onMenuItemActionCollapse(MenuItem item) {
    mEmptyView.setText1(R.string.no_cards);
    mEmptyView.setText2(R.string.pull_to_refresh);
    mEmptyView.setButtonText(R.string.button_go_shop);
    // Collapsing restores the default empty-view texts. For the search item it clears the filter
    // with an empty query and returns true.
    switch (item.getItemId()) {
      case R.id.search:
        mWalletAdapter.getFilter().filter("");
        return true;
      default:
        return false;
    }
  }

  @Override
  public boolean onMenuItemActionExpand(MenuItem item) {
    mEmptyView.setText1(R.string.no_cards_search);
    mEmptyView.setText2(0);
    mEmptyView.setButtonText(0);
    // The "gyft.wallet.info" flag defaults to true. On the first search expand it is stored as
    // false and the adapter is told to redraw. Later expands skip this.
    if (mSharedPreferences.getBoolean("gyft.wallet.info", true)) {
      mSharedPreferences.edit().putBoolean("gyft.wallet.info", false).apply();
      mWalletAdapter.notifyDataSetChanged();
    }
    return super.onMenuItemActionExpand(item);
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Submitting and typing both apply the same filter, so results follow each keystroke.
    // Returning false leaves the SearchView's own handling in place.
    mWalletAdapter.getFilter().filter(query);
    return false;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    mWalletAdapter.getFilter().filter(newText);
    return false;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.sort: {
        mAnalyticsManager.tagEvent("clicked sort", mAuthenticationManager);
        // The labels are built in Sorting's declaration order. That lets the dialog's checked
        // index be the current sorting's ordinal, and lets the chosen index map straight back
        // through values()[which].
        final int sortCount = WalletAdapter.Sorting.values().length;
        final CharSequence[] sortNames = new CharSequence[sortCount];
        for (int i = 0; i < sortCount; i++) {
          sortNames[i] = getString(WalletAdapter.Sorting.values()[i].getLabelId());
        }

        new AlertDialog.Builder(getActivity())
            .setTitle(R.string.sort_by)
            .setSingleChoiceItems(sortNames, mWalletAdapter.getCurrentSorting().ordinal(), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, final int which) {
                mWalletAdapter.sort(WalletAdapter.Sorting.values()[which]);
                dialog.dismiss();
                mAnalyticsManager.tagEvent("changed sort", mAuthenticationManager,
                    new ImmutableMap.Builder<String, Object>().put("sortOption", WalletAdapter.Sorting.values()[which].getAnalyticsName()).build());
              }
            })
            .show();
        return true;
      }
    }

    return super.onOptionsItemSelected(item);
  }

  public void openGyftBalanceCard(final Card card) {
    // Shows an indeterminate progress dialog. Every path below dismisses it: an API error, a sync
    // completion, or a sync error.
    final MaterialDialog dialog =
        MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(getActivity())
            .title(R.string.progress_opening_card), Theme.LIGHT, R.string.please_wait, false)
            .progress(true, 0).show();

    mGyftApiManager.openCard(card.getId(), new GyftAjaxCallback<NoDetailsResponse>(getGyftActivity()) {
      @Override
      public void onError(NoDetailsResponse data, String errorMessage) {
        // On an open error, only the dialog is dismissed here after the base callback's own
        // handling. No sync is started.
        super.onError(data, errorMessage);
        dialog.dismiss();
      }

      @Override
      public void onSuccess(NoDetailsResponse data) {
        // After the card is opened on the server, a sync runs. Only when it completes are the
        // totals refreshed and the balance card dialog shown, so the dialog uses the synced card.
        // A sync error shows a toast instead.
        WalletFragment.this.syncNow("do_post_login_sync", new SyncCallback() {
          @Override
          public void complete() {
            dialog.dismiss();
            WalletFragment.this.updateGyftPointsTotal();
            BalanceCardDialogFragment.createBalanceCardDialogFragment(WalletFragment.this.getGyftActivity(), card, null);
          }

          @Override
          public void error() {
            dialog.dismiss();
            GyftToast.makeText(WalletFragment.this.getGyftActivity(), R.string.error_cant_open_card, Toast.LENGTH_LONG).show();
          }
        }, Constants.SyncReason.AFTER_CARD_OPENED);
      }
    });
  }

  @Override
  public void onPause() {
    super.onPause();
    // These unregister calls pair with the registrations in onResume. Android throws if a receiver
    // that is not registered is unregistered.
    getActivity().unregisterReceiver(syncStartNotificationReceiver);
    getActivity().unregisterReceiver(syncCompleteNotificationReceiver);
  }

  @Override
  public void onResume() {
    super.onResume();
    getActivity().registerReceiver(syncStartNotificationReceiver,
        new IntentFilter("com.ixlenex.android.service.sync.SYNC_START_NOTIFICATION"));
    getActivity().registerReceiver(syncCompleteNotificationReceiver,
        new IntentFilter("com.ixlenex.android.service.sync.SYNC_COMPLETE_NOTIFICATION"));
    // After a 100 ms delay, the spinner is set from AppDataSyncService.isSyncing(). This catches a
    // sync that started while the receivers were unregistered.
    mPullToRefreshLayout.postDelayed(new Runnable() {
      @Override
      public void run() {
        mLog.debug("ON RESUME CALLED");
        changePullToRefreshIndicator(AppDataSyncService.isSyncing());
      }
    }, 100);
    updateGyftPointsTotal();
    mWalletAdapter.refreshData(true);
    prepareCardsList();
  }

  public void updateGyftPointsTotal() {
    // Marks "gyft.firstBalance" as true on every call. Then the cached balance and points, which
    // default to 0, are shown at once, before the network replies.
    mSharedPreferences.edit().putBoolean("gyft.firstBalance", true).apply();

    long balance = mSharedPreferences.getLong("gyft.balance", 0);
    long points = mSharedPreferences.getLong("gyft.points", 0);
    mVirtualCurrencyBarView.setBalance(balance, mWalletAdapter, false);
    mVirtualCurrencyBarView.setPoints(points, mWalletAdapter);

    // On success, the value is stored only while the activity is attached and not finishing, and
    // it is written to preferences before being shown. Both error callbacks are empty, so a failed
    // request leaves the cached value on screen.
    mGyftApiManager.getGyftBalance(new GyftAjaxCallback<BalanceResponse>(this) {
      @Override
      public void onSuccess(BalanceResponse data) {
        Activity activity = WalletFragment.this.getActivity();
        if (activity != null && !activity.isFinishing()) {
          mSharedPreferences.edit().putLong("gyft.balance", data.getDetails().getAvailableAmount().intValue()).apply();
          // The balance call also passes the response's transaction flag to the header. The cached
          // display above always passes false.
          mVirtualCurrencyBarView.setBalance(data.getDetails().getAvailableAmount().intValue(), mWalletAdapter, data.getDetails().isHasTransactions());
        }
      }

      @Override
      public void onError(BalanceResponse data, String errorMessage) {
      }
    });

    mGyftApiManager.getGyftPointBalance(new GyftAjaxCallback<BalanceResponse>(this) {
      @Override
      public void onSuccess(BalanceResponse data) {
        Activity activity = WalletFragment.this.getActivity();
        if (activity != null && !activity.isFinishing()) {
          mSharedPreferences.edit().putLong("gyft.points", data.getDetails().getAvailableAmount().intValue()).apply();
          mVirtualCurrencyBarView.setPoints(data.getDetails().getAvailableAmount().intValue(), mWalletAdapter);
        }
      }

      @Override
      public void onError(BalanceResponse data, String errorMessage) {
      }
    });
  }

  @Override public void onClick(GenericRecyclerViewAdapter.ViewHolder holder, CardGroup data, int position) {
    // Gift groups whose gift card has this merchant id are opened through openGyftBalanceCard.
    // Other gifts open details by group id, and non-gift groups pass the whole group to the
    // details intent.
    if (data.isGift()) {
      if ("1433331543731_876".equals(data.getGiftCard().getMerchantId())) {
        openGyftBalanceCard(data.getGiftCard());
      } else {
        startActivity(CardDetailsActivity.getIntent(getGyftActivity(), data.getId()));
      }
    } else {
      startActivity(CardDetailsActivity.getIntent(getGyftActivity(), data));
    }
  }

  @Override public void onClick(View v) {
    // Ids not listed here are ignored.
    switch (v.getId()) {
      case R.id.add_card:
        getMainActivity().addGiftCard();
        mAnalyticsManager.tagEvent("clicked action icon", mAuthenticationManager);
        break;

      case R.id.empty_view_button:
        // The empty view's button switches the main activity to page 1.
        getMainActivity().setPage(1);
        break;

      case R.id.balance_layout:
        mAnalyticsManager.tagEvent("clicked gyft balance", mAuthenticationManager);
        BalanceFragment fragment = new BalanceFragment();
        FragmentUtil.replaceContentFragment(getGyftActivity().getSupportFragmentManager(), fragment);
        break;

      case R.id.points_layout:
        mAnalyticsManager.tagEvent("clicked points", mAuthenticationManager);
        PointsFragment.showFragment(getGyftActivity().getSupportFragmentManager());
        break;
    }
  }
}
