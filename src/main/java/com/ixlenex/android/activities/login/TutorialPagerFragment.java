/*
 * Hosts the tutorial in a ViewPager with an underline indicator: three TutorialFragment pages,
 * plus a fourth SignUpFragment page when the user is not signed in. onViewCreated sizes the
 * adapter from the authentication state. It also tracks the selected page in mSelectedPageOffset
 * and hides the get-started text on the sign-up page. Tapping that text logs which tutorial page
 * was left. A signed-in user then leaves through the back stack; anyone else is scrolled to the
 * sign-up page.
 */
package com.ixlenex.android.activities.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.core.ImmutableMap;
import com.viewpagerindicator.UnderlinePageIndicator;

public class TutorialPagerFragment extends GyftFragment {

    /**
     * Number of tutorial pages, and also the position of the sign-up page when it exists:
     * positions 0 to 2 are tutorials and 3 is sign-up.
     */
    private static int TUTORIAL_PAGE_COUNT = 3;

    @BindView(R.id.pager) ViewPager mViewPager;

    @BindView(R.id.page_indicator) UnderlinePageIndicator mPageIndicator;

    @BindView(R.id.get_started) TextView mGetStarted;

    /**
     * Last position reported by onPageSelected; it is 0 before any selection.
     */
    private int mSelectedPageOffset;

    /**
     * Example: a signed-in user gets 3 pages, a signed-out user gets 4, the extra one being the
     * sign-up page.
     */
    private int getSize() {
        int size;

        int additionalSingInPage = 1;
        size = getAuthenticationManager().isAuthenticated() ? TUTORIAL_PAGE_COUNT
                : TUTORIAL_PAGE_COUNT + additionalSingInPage;

        return size;
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.signIn);
    }

    @Override
    public void becameVisible(boolean wasInstantiatedByBackEvent) {
        super.becameVisible(wasInstantiatedByBackEvent);

        // Only a return through a back event re-enables the transparent status bar, which
        // SignUpWithEmailFragment turns off in its onCreate.
        if (wasInstantiatedByBackEvent) {
            getGyftActivity().toggleTransparentStatusBar(true);
        }
    }

    public static class MyPagerAdapter extends FragmentPagerAdapter {

        private static final Log mLog = Log.getLogger(MyPagerAdapter.class);
        private int mCount;

        public MyPagerAdapter(FragmentManager fragmentManager, int count) {
            super(fragmentManager);

            mCount = count;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // The position equal to TUTORIAL_PAGE_COUNT is the sign-up page, reachable only when
            // the adapter count is 4.
            if (position == TUTORIAL_PAGE_COUNT) {
                fragment = new SignUpFragment();
            } else {
                fragment = new TutorialFragment();
                fragment.setArguments(TutorialFragment.newInstanceBundle(position));
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return mCount;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial_pager, container, false);
    }

    @OnClick(R.id.get_started)
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.get_started) {
            // Clamps a sign-up position to the last tutorial page so the cast below meets a
            // TutorialFragment; for example, offset 3 becomes 2.
            if (mSelectedPageOffset > (TUTORIAL_PAGE_COUNT - 1)) {
                mSelectedPageOffset = TUTORIAL_PAGE_COUNT - 1;
            }

            // instantiateItem returns the page fragment already held for that position, creating
            // it only if absent, so the name comes from the page that was shown.
            String screenExited = ((TutorialFragment) mViewPager.getAdapter().instantiateItem(
                    mViewPager, mSelectedPageOffset)).getAnalyticsName();
            ImmutableMap params = new ImmutableMap.Builder().put(
                    "userId",
                    mAuthenticationManager.getId())
                    .put("screenExited", screenExited).build();

            mAnalyticsManager.tagEvent("clicked skipped tutorial", params);

            // Signed-in users have no sign-up page, so they leave the tutorial; others are
            // scrolled to it with animation.
            if (getAuthenticationManager().isAuthenticated()) {
                FragmentUtil.popBackStack(getGyftActivity());
            } else {
                mViewPager.setCurrentItem(TUTORIAL_PAGE_COUNT, true);
            }
        }
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The child fragment manager holds the pages. The count is fixed when the view is created,
        // so signing in while this screen shows does not change the number of pages.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), getSize()));
        mPageIndicator.setViewPager(mViewPager);
        // The listener goes on the indicator rather than the pager, because setViewPager makes the
        // indicator the pager's listener and the indicator forwards events.
        mPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mSelectedPageOffset = position;
                // The get-started text is hidden on the sign-up page and shown on every tutorial
                // page.
                if (position == TUTORIAL_PAGE_COUNT) {
                    mGetStarted.setVisibility(View.GONE);
                } else {
                    mGetStarted.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
