/*
 * Hosts a swipeable pager of card-redemption pages for one merchant, one page per card counted by
 * the surrounding CardDetailsActivity. On view creation it pulls the merchant and card count from
 * that activity, tints the toolbar for the merchant, installs the adapter and hands the pager back
 * to the activity. The adapter builds each page as a CardRedemptionFragment that receives only its
 * position.
 */
package com.ixlenex.android.activities.card.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.details.generic.CardDetailsFragment;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.MerchantUtil;
import com.ixlenex.android.widget.CardViewPager;

public class CardRedemptionPagerFragment extends GyftFragment {

  protected Merchant mMerchant;
  @BindView(R.id.pager) CardViewPager mViewPager;
  protected CardDetailsActivity mCardDetailsActivity;
  MyPagerAdapter myPagerAdapter;
  protected int mCardCount;

  @Override
  public boolean onBackPressed() {
    mLog.debug("BACK PRESSED PARENT");
    return super.onBackPressed();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // The cast throws ClassCastException if this fragment is hosted by any other activity.
    mCardDetailsActivity = (CardDetailsActivity)getGyftActivity();

    mMerchant = mCardDetailsActivity.getMerchant();
    mCardCount = mCardDetailsActivity.getCardCount();

    // Merchant and count are read before the superclass call, so getTitle returns the merchant's
    // name rather than "unknown" if it is asked during that call.
    super.onViewCreated(view, savedInstanceState);

    if (mToolbar != null) {
      MerchantUtil.setToolbarColorForMerchant(getActivity(), mToolbar, mMerchant);
    }

    // The page count is fixed when the adapter is built, so a change in the number of cards needs
    // a new adapter.
    myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mCardCount);

    mViewPager.setAdapter(myPagerAdapter);

    mCardDetailsActivity.setViewPager(mViewPager);

    // tag an analytics event when the user starts swiping between cards
    mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
        // Fires on every drag start, not once per screen: three swipes tag three events.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
          mAnalyticsManager.tagEvent("swiped card view", mAuthenticationManager, mMerchant);
        }
      }
    });
  }

  @Override
  public String getTitle() {
    // Prefers the gift-card name and falls back to the merchant name when that is null; "unknown"
    // is returned only when no merchant is set.
    if (mMerchant != null) {
      if (mMerchant.getGiftCardName() != null) {
        return mMerchant.getGiftCardName();
      } else {
        return mMerchant.getName();
      }
    }


    return "unknown";
  }

  @Override
  public String getScreenName() {
    return null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_card_details, container, false);
  }

  public static class MyPagerAdapter extends FragmentPagerAdapter {

    private static final Log mLog = Log.getLogger(MyPagerAdapter.class);
    private int mCount;

    public MyPagerAdapter(FragmentManager fm, int count) {
      super(fm);
      mCount = count;
    }

    /**
     * FragmentPagerAdapter calls this only for positions that have no existing page in the child
     * fragment manager. Each new page gets its index through the bundle from newInstanceBundle.
     */
    @Override
    public Fragment getItem(int index) {
      mLog.debug("getItem {}", index);
      Fragment f = new CardRedemptionFragment();
      f.setArguments(CardDetailsFragment.newInstanceBundle(index));
      return f;
    }

    @Override
    public int getCount() {
      return mCount;
    }

  }

}
