/*
 * Shows a settings list. When the view is created it asks the subclass for a Setting.Builder and
 * builds the rows. It shows them through an ArrayAdapter that draws each row by its toString text,
 * and hands the tapped Setting back to the subclass. The same list object backs both the adapter
 * and the click handler, so a tapped position always maps to the row drawn there.
 */
package com.ixlenex.android.activities.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that is a plain list of settings rows. Subclasses name the rows in getBuilder and act on
 * a tapped row in onSettingClick.
 */
public abstract class AbstractSettingsFragment extends GyftFragment {

    @BindView(R.id.list)
    ListView list;

    /**
     * Called on every onViewCreated, so the rows are built afresh each time the view is recreated.
     */
    public abstract Setting.Builder getBuilder();

    public abstract void onSettingClick(Setting setting);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here (false), because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept final so the click listener indexes the very list the adapter was given; positions
        // match row for row.
        final List<Setting> settings = getBuilder().build();
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, settings));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSettingClick(settings.get(position));
            }
        });
    }

    /**
     * One row: the resource id that tells rows apart and the text shown.
     */
    public static class Setting {
        private final int id;
        private final String title;

        public Setting(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public int getId() {
            return id;
        }

        /** The list shows a row by its text. */
        @Override
        public String toString() {
            return title;
        }

        public static class Builder {
            private final Context mContext;
            private final List<Setting> mSettings = new ArrayList<>();

            public Builder(Context context) {
                mContext = context;
            }

            public Builder add(int id, int stringRes) {
                // Resolves the string at once, so the Context must be usable when the row is
                // added, not only when build runs.
                return add(id, mContext.getString(stringRes));
            }

            public Builder add(int id, String title) {
                mSettings.add(new Setting(id, title));
                return this;
            }

            public List<Setting> build() {
                // A copy, so further add calls on the builder leave lists already built unchanged.
                return new ArrayList<>(mSettings);
            }
        }
    }
}
