/*
 * Pager with two tabs for picking the card to send: buying a new one through SendStoreFragment or
 * regifting an owned one through SendExistingCardFragment. When the pager is destroyed, it clears
 * the card choice held in the shared sendCardRequest.
 */
package com.ixlenex.android.activities.card.send;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.pager.GyftPagerFragment;
import com.ixlenex.android.activities.generic.pager.PagerAdapter;
import com.ixlenex.android.ajax.request.SendCardRequest;

public class SelectCardPagerFragment
  extends GyftPagerFragment
{
  @Override
  public PagerAdapter.Pages getPages()
  {
    // Tabs appear in the order of the add calls, so buying is the first tab and regifting the
    // second.
    return new PagerAdapter.Pages(getActivity()).add(R.string.buy_a_card, SendStoreFragment.class).add(R.string.regift_a_card, SendExistingCardFragment.class);
  }
  
  @Override
  public String getTitle()
  {
    return getResources().getString(R.string.chooseCard);
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.fragment_select_card_pager;
  }
  
  @Override
  public void onDestroy()
  {
    // The null check skips the reset when no request is attached. The reset mirrors what
    // SendExistingCardFragment does: card id null, shop card null, shop card id 0.
    SendCardRequest sendCardRequest = this.sendCardRequest;
    if (sendCardRequest != null) {
      sendCardRequest.setCardId(null);
      this.sendCardRequest.setShopCard(null);
      this.sendCardRequest.setShopCardId(0L);
    }
    super.onDestroy();
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
  }
}
