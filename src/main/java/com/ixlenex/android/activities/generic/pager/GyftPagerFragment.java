/*
 * Hosts a tabbed ViewPager whose pages come from the subclass's getPages() and whose layout comes
 * from getLayoutId(). onViewCreated builds the adapter once, attaches it to the pager, records
 * each selected page in index, and then calls setupTabs to link a tab strip to the pager. The
 * index field is the shared state: restoreFromBundle reads it from saved state, the page listener
 * updates it, and setupTabs uses it to reselect the page after linking tabs.
 */
package com.ixlenex.android.activities.generic.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.payment.generic.SendOrBuyCardFragment;

/**
 * Base for a tabbed ViewPager screen. Subclasses supply the pages and a layout that contains
 * R.id.pager.
 */
public abstract class GyftPagerFragment extends SendOrBuyCardFragment {
    /**
     * Bundle key for the pager's current page position.
     */
    private static final String VIEW_PAGER_INDEX = "viewPagerIndex";
    protected PagerAdapter mPagerAdapter;
    /**
     * Last selected page position; starts at the first page and is updated by restoreFromBundle
     * and by the page change listener.
     */
    int index = 0;
    /**
     * Optional binding: when the layout has no R.id.tabs view this stays null and setupTabs falls
     * back to the main activity's tab strip.
     */
    @Nullable
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.pager)
    protected ViewPager mViewPager;

    @Override
    public void becameVisible(boolean isFirstTime) {
        // Tabs are linked before the superclass handles visibility, so a shared activity tab strip
        // points at this pager each time the screen becomes visible.
        setupTabs();
        super.becameVisible( isFirstTime);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // The adapter is built only once per fragment instance, so a recreated view reuses the
        // same page list instead of asking getPages() again.
        if (mPagerAdapter == null) {
            mPagerAdapter = new PagerAdapter(getChildFragmentManager(), getArguments(), getPages());
        }
        if (mViewPager != null) {
            mViewPager.setAdapter(mPagerAdapter);
            // Keeps up to two pages on each side of the current one alive, so with two or three
            // pages none is destroyed while swiping.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setCurrentItem(index);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
                }

                @Override
                public void onPageSelected(int position){
                    // Remembered so setupTabs can restore this page after relinking the tabs.
                    index = position;
                }

                @Override
                public void onPageScrollStateChanged (int state){
                }
            });
            setupTabs();
        }
    }

    @Override
    public void restoreFromBundle(Bundle savedInstanceState) {
        super.restoreFromBundle(savedInstanceState);
        // Falls back to page 0 when no position was saved.
        index = savedInstanceState.getInt(VIEW_PAGER_INDEX, 0);
    }

    @Override
    public Bundle saveToBundle(Bundle outState) {
        super.saveToBundle(outState);
        if (mViewPager != null) {
            // Saves the pager's live position rather than index; without a bound pager nothing is
            // saved and restoreFromBundle then uses page 0.
            outState.putInt(VIEW_PAGER_INDEX, mViewPager.getCurrentItem());
        }
        return outState;
    }

    public void setupTabs() {
        mLog.debug("setupTabs()");
        if (mTabs == null) {
            if (getMainActivity() != null) {
                mTabs = getMainActivity().getTabs();
            }
        }
        if (mTabs != null){
            mTabs.setVisibility(View.VISIBLE);
            // The position is copied before linking so that, whatever the tab setup does to the
            // selection, the pager is put back on the remembered page without a scroll animation.
            int tempIndex = index;
            mTabs.setupWithViewPager(mViewPager);
            mViewPager.setCurrentItem(tempIndex, false);
        }
    }

    public abstract PagerAdapter.Pages getPages();
    public abstract int getLayoutId();
}
