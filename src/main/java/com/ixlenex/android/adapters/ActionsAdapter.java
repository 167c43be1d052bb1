/*
 * Backs the navigation drawer list: buildActions assembles a header row plus the action rows
 * through ActionMenuBuilder, and the BaseAdapter overrides serve that list to the ListView. The
 * header has id 0, which isEnabled and getView use to keep it untappable and never highlighted,
 * while every other row reports its resource id as item id. notifyPrepare swaps in a fresh list
 * and redraws, and setSelectedPos only records which row to highlight on the next draw.
 */
package com.ixlenex.android.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlenex.android.R;
import com.ixlenex.android.models.UrlConfiguration;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.preferences.AuthenticationManager;
import com.ixlenex.android.services.GyftApiManager;
import com.ixlenex.android.util.GyftApplication;
import com.ixlenex.android.util.PackageUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Rows of the navigation drawer. Row 0 shows who is signed in and is no action (id 0); the rows
 * below are the drawer actions, each identified by its resource id. notifyPrepare builds the rows
 * again, as the signed-in user and the build can change what they show.
 */
public class ActionsAdapter extends BaseAdapter {

    @Inject GyftApiManager mApiService;
    @Inject AuthenticationManager mAuthenticationManager;
    @Inject UrlConfiguration mUrlConfiguration;

    private final Activity mActivity;
    private List<ActionMenuBuilder.Action> mActions = new ArrayList<>();
    private int mSelectedPos;

    public ActionsAdapter(Activity activity) {
        mActivity = activity;
        // Must run before buildActions, which reads mAuthenticationManager.
        GyftApplication.component().inject(this);
        mActions = buildActions();
    }

    private List<ActionMenuBuilder.Action> buildActions() {
        String header = "";
        // With no manager or no signed-in user the header stays an empty string but still takes
        // row 0.
        if (mAuthenticationManager != null && mAuthenticationManager.isAuthenticated()) {
            header = Profile.load(mActivity).getName();
        }
        ActionMenuBuilder builder = new ActionMenuBuilder(mActivity)
                .add(0, header)
                .add(R.id.wallet, R.string.wallet)
                .add(R.id.profile, R.string.profile_details)
                .add(R.id.archived_cards, R.string.archived_cards)
                .add(R.id.sent_cards, R.string.title_track_sent_cards)
                .add(R.id.claim_code, R.string.dialog_title_claim_reward_code)
                .add(R.id.settings, R.string.title_settings)
                .add(R.id.help, R.string.help);
        // The test toggles are offered in developer builds only.
        if (PackageUtil.init(mActivity).isDeveloperBuild()) {
            // The header plus seven actions give 8 rows; this extra row makes 9 in a developer
            // build.
            builder.add(R.id.test_options, R.string.test_options);
        }
        return builder.build();
    }

    /**
     * Rebuilds the rows and redraws the drawer.
     */
    public void notifyPrepare() {
        mActions = buildActions();
        notifyDataSetChanged();
    }

    /**
     * The row drawn as the current one.
     */
    public void setSelectedPos(int selectedPos) {
        // Triggers no redraw; the highlight changes when getView next runs, for instance after
        // notifyPrepare.
        mSelectedPos = selectedPos;
    }

    @Override
    public int getCount() {
        return mActions.size();
    }

    @Override
    public ActionMenuBuilder.Action getItem(int position) {
        return mActions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The resource id, e.g. R.id.wallet, so a click listener receiving the id can dispatch
        // without looking up the row.
        return mActions.get(position).getId();
    }

    @Override
    public boolean isEnabled(int position) {
        // Only the header has id 0, so it alone ignores taps.
        return mActions.get(position).getId() != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated only when there is no view to recycle; text and activated state are set on
            // every call so a reused view never keeps another row's state.
            view = LayoutInflater.from(mActivity).inflate(android.R.layout.simple_list_item_activated_1, parent, false);
        }
        ActionMenuBuilder.Action action = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(action.getTitle());
        // The header is never highlighted even when mSelectedPos is 0, its initial value, so at
        // start no row looks activated until a position is set.
        view.setActivated(position == mSelectedPos && action.getId() != 0);
        return view;
    }

    /**
     * Collects the drawer rows in order.
     */
    public static class ActionMenuBuilder {
        private final Activity mActivity;
        private final List<Action> mActions = new ArrayList<>();

        public ActionMenuBuilder(Activity activity) {
            mActivity = activity;
        }

        public ActionMenuBuilder add(int id, int titleRes) {
            return add(id, mActivity.getString(titleRes));
        }

        public ActionMenuBuilder add(int id, String title) {
            mActions.add(new Action(id, title));
            return this;
        }

        public List<Action> build() {
            // Copies, so rows added after build do not reach lists already handed out.
            return new ArrayList<>(mActions);
        }

        /**
         * One drawer row: the resource id MainActivity dispatches on, and its label.
         */
        public static class Action {
            private final int id;
            private final String title;

            public Action(int id, String title) {
                this.id = id;
                this.title = title;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
