/*
 * Shows one tutorial page, chosen by an index passed in its arguments, and reports that index to
 * analytics. newInstanceBundle builds the arguments and onCreate reads them into mTutorialIndex.
 * onCreateView and getAnalyticsName then map the index to a layout and a name. Any index outside 0
 * to 2 is treated like 0.
 */
package com.ixlenex.android.activities.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.util.core.ImmutableMap;

import java.util.Map;

public class TutorialFragment extends GyftFragment {

    private int mTutorialIndex;

    /**
     * Key shared by newInstanceBundle and onCreate.
     */
    private static final String EXTRA_TUTORIAL_SCREEN_INDEX = "extra_tutorial_screen_index";

    public static Bundle newInstanceBundle(int tutorialIndex) {
        Bundle bundle = new Bundle(1);
        bundle.putInt(EXTRA_TUTORIAL_SCREEN_INDEX, tutorialIndex);

        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set before the fragment is created; a bundle without the key gives
        // index 0.
        mTutorialIndex = getArguments().getInt(EXTRA_TUTORIAL_SCREEN_INDEX, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        int layout;

        getAnalyticsName();

        switch (mTutorialIndex) {
            case 0:
                layout = R.layout.fragment_tutorial_page1;
                break;
            case 1:
                layout = R.layout.fragment_tutorial_page2;
                break;
            // Index 2 shows the page0 layout, so positions 0, 1 and 2 display page1, page2 and
            // page0.
            case 2:
                layout = R.layout.fragment_tutorial_page0;
                break;
            default:
                layout = R.layout.fragment_tutorial_page1;
                break;
        }

        return inflater.inflate(layout, container, false);
    }

    /**
     * Follows the same mapping as onCreateView: 0 is "buy", 1 is "send", 2 is "upload".
     * TutorialPagerFragment reads this name for the page on screen when its button is tapped.
     */
    public String getAnalyticsName() {
        String analyticsName;
        switch (mTutorialIndex) {
            case 0:
                analyticsName = "buy";
                break;
            case 1:
                analyticsName = "send";
                break;
            case 2:
                analyticsName = "upload";
                break;
            default:
                analyticsName = "buy";
                break;
        }

        return analyticsName;
    }

    @Override
    public String getScreenName() {
        // Example: index 1 gives "tutorial_send".
        return "tutorial_" + getAnalyticsName();
    }

    @Override
    public Map<String, Object> getScreenProperties() {
        return new ImmutableMap.Builder<String, Object>().put(
                "tutorialIndex", mTutorialIndex).build();
    }

    @Override
    public boolean isNested() {
        // Reports the fragment as nested, matching its use as a page inside
        // TutorialPagerFragment's pager.
        return true;
    }
}
