/*
 * Feeds a ViewPager from a list of title and fragment-class pairs. Pages is filled with chained
 * add calls that resolve string resources through its Context. The adapter reports the list size
 * as its count and each page's title for the tabs. It creates a new fragment of the page's class
 * when asked and gives every page the same arguments bundle.
 */
package com.ixlenex.android.activities.generic.pager;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

public class PagerAdapter extends FragmentStatePagerAdapter {

    private final Pages mPages;
    /**
     * Arguments handed to every page; may be null, in which case pages get no arguments.
     */
    private Bundle mBundle;

    public PagerAdapter(FragmentManager fm, Bundle bundle, Pages pages){
        super(fm);
        this.mBundle = bundle;
        mPages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // Creates the page reflectively, so each page class needs a public no-argument
            // constructor; any failure is rethrown unchecked.
            Fragment fragment = mPages.pages.get(position).fragment.newInstance();
            // The same bundle instance is set on every page, so all pages see the host fragment's
            // arguments.
            if (mBundle != null) { fragment.setArguments(mBundle); }
            return fragment;
        }catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getCount() {
        return mPages.pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPages.pages.get(position).title;
    }

    @Data
    public static class Pages {
        private List<Page> pages = new ArrayList<>();
        private Context mContext;

        public Pages(Context context) {
            mContext = context;
        }

        /**
         * Returns this so pages can be chained; the title is resolved immediately, so mContext
         * must be non-null when add runs.
         */
        public Pages add(@StringRes int title, Class<? extends Fragment> fragment) {
            pages.add(new Page(mContext.getString(title), fragment));
            return this;
        }

        public static class Page {
            private final CharSequence title;
            private final Class<? extends Fragment> fragment;

            private Page(CharSequence title, Class<? extends Fragment> fragment) {
                this.title = title;
                this.fragment = fragment;
            }
        }
    }
}
