/*
 * Shows the user's regiftable cards grouped by merchant, with search filtering and a sort dialog.
 * onViewCreated builds a RegiftAdapter, attaches it to the recycler view and registers this
 * fragment as its click listener. Tapping a group loads that merchant's regiftable cards into a
 * CardListDialogFragment. Picking a card there writes it into the shared sendCardRequest as a
 * SendCard and replaces the content with MessageDetailsFragment. The menu, search and click
 * callbacks all use mAdapter, so they rely on onViewCreated having already run.
 */
package com.ixlenex.android.activities.card.send;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.details.CardListDialogFragment;
import com.ixlenex.android.activities.generic.GyftSearchFragment;
import com.ixlenex.android.adapters.GenericRecyclerViewAdapter;
import com.ixlenex.android.adapters.RegiftAdapter;
import com.ixlenex.android.adapters.WalletAdapter;
import com.ixlenex.android.ajax.request.SendCardRequest;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.CardGroup;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.view.EmptyRecyclerView;
import com.ixlenex.android.widget.EmptyViewWidget;

import java.sql.SQLException;
import java.util.List;

public class SendExistingCardFragment
  extends GyftSearchFragment
  implements GenericRecyclerViewAdapter.OnItemClickListener<CardGroup>
{
  /**
   * Created in onViewCreated and null before then.
   */
  private RegiftAdapter mAdapter;
  @BindView(R.id.scrollableview)
  EmptyRecyclerView mCards;
  @BindView(R.id.empty_layout)
  EmptyViewWidget mEmptyView;
  
  @Override
  public String getScreenName()
  {
    return "send existing card";
  }
  
  @Override
  public boolean isAlwaysExpanded()
  {
    return false;
  }
  
  @Override
  public boolean isNested()
  {
    return true;
  }
  
  @Override
  public void onClick(GenericRecyclerViewAdapter.ViewHolder holder, CardGroup group, int position)
  {
    try
    {
      // The group id is used as the merchant id for both the card query and the merchant lookup.
      List<Card> regiftableCards = getHelper().getCardDao().getAllRegiftableByMerchantId(group.getId());
      Merchant merchant = getHelper().getMerchantDao().queryForId(group.getId());
      CardListDialogFragment.createCardListDialogFragment(getGyftActivity(), merchant, regiftableCards, new CardListDialogFragment.ItemSelectedCallback()
      {
        @Override
        public void onItemSelectected(Card card)
        {
          // A regift sends only an owned card id, so the shop card fields are cleared. Otherwise a
          // store card chosen earlier could still sit in the request.
          sendCardRequest.setCardId(card.getId());
          sendCardRequest.setShopCard(null);
          sendCardRequest.setShopCardId(0L);
          sendCardRequest.setSendType(SendCardRequest.SendType.SendCard);
          // merchantId is taken from the chosen card before getSendOrBuyBundle builds the
          // arguments for the next screen.
          merchantId = card.getMerchantId();
          MessageDetailsFragment fragment = new MessageDetailsFragment();
          fragment.setArguments(getSendOrBuyBundle());
          FragmentUtil.replaceContentFragment(getGyftActivity().getSupportFragmentManager(), fragment);
        }
      }, true);
    }
    catch (SQLException e)
    {
      // If either query fails, the error is logged and no dialog appears, so the tap has no
      // visible effect.
      this.mLog.error("failed to perform query", e);
    }
  }
  
  @Override
  public int getMenuLayoutId()
  {
    return R.menu.wallet_menu;
  }
  
  @Override
  public boolean onMenuItemActionCollapse(MenuItem item)
  {
    // The empty text is reset for any collapsing item, before the id check. Only collapsing search
    // also clears the filter, by passing an empty query.
    this.mEmptyView.setText1(R.string.no_cards_to_regift);
    if (item.getItemId() != R.id.search) {
      return false;
    }
    this.mAdapter.getFilter().filter("");
    return true;
  }
  
  @Override
  public boolean onMenuItemActionExpand(MenuItem item)
  {
    // While search is open, an empty list gets the search-specific message instead of the
    // no-cards-to-regift one.
    this.mEmptyView.setText1(R.string.no_cards_search);
    return true;
  }
  
  @Override
  public boolean onOptionsItemSelected(final MenuItem item)
  {
    if (item.getItemId() != R.id.sort) {
      return super.onOptionsItemSelected(item);
    }
    // Labels are built in Sorting enum order, so the dialog index which maps straight back through
    // values()[which]. The current sorting's ordinal selects the matching row; for example,
    // ordinal 1 checks the second label.
    int length = WalletAdapter.Sorting.values().length;
    CharSequence[] sortingLabels = new CharSequence[length];
    for (int i = 0; i < length; i++) {
      sortingLabels[i] = getString(WalletAdapter.Sorting.values()[i].getLabelId());
    }
    new AlertDialog.Builder(getActivity()).setTitle(R.string.sort_by).setSingleChoiceItems(sortingLabels, this.mAdapter.getCurrentSorting().ordinal(), new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        SendExistingCardFragment.this.mAdapter.sort(WalletAdapter.Sorting.values()[which]);
        dialog.dismiss();
      }
    }).show();
    return true;
  }
  
  @Override
  public boolean onQueryTextChange(String query)
  {
    // Returning false leaves SearchView free to run its default suggestion handling after the
    // filter is applied.
    this.mAdapter.getFilter().filter(query);
    return false;
  }
  
  @Override
  public boolean onQueryTextSubmit(String query)
  {
    this.mAdapter.getFilter().filter(query);
    // Filters the same way as onQueryTextChange; returning false lets SearchView do its default
    // submit action.
    return false;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle)
  {
    return inflater.inflate(R.layout.fragment_regift, group, false);
  }
  
  @Override
  public void onViewCreated(View view, Bundle bundle)
  {
    super.onViewCreated(view, bundle);
    // Order matters: the adapter needs the activity, and click handling depends on
    // setOnItemClickListener(this) running before the list is shown.
    this.mCards.setHasFixedSize(true);
    this.mCards.setLayoutManager(new LinearLayoutManager(getActivity()));
    this.mCards.setItemAnimator(new DefaultItemAnimator());
    this.mAdapter = new RegiftAdapter(getGyftActivity());
    this.mAdapter.setOnItemClickListener(this);
    this.mCards.setAdapter(this.mAdapter);
    // mEmptyView is handed to the list here; the menu expand and collapse handlers change its text
    // later.
    this.mCards.setEmptyView(this.mEmptyView);
  }
}
