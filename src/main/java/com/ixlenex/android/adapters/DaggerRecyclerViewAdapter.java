package com.ixlenex.android.adapters;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlenex.android.analytics.AnalyticsManager;
import com.ixlenex.android.models.UrlConfiguration;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.preferences.AuthenticationManager;
import com.ixlenex.android.util.GyftApplication;

import javax.inject.Inject;

/**
 * RecyclerView adapter whose six shared dependencies are injected when it is constructed. The
 * fields are set by the application component, so they are ready for the subclass constructors.
 */
public abstract class DaggerRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Inject protected SharedPreferences mSharedPreferences;
    @Inject protected UrlConfiguration mUrlConfiguration;
    @Inject protected Profile mProfile;
    @Inject protected AuthenticationManager mAuthenticationManager;
    @Inject protected DatabaseHelper mDatabaseHelper;
    @Inject protected AnalyticsManager mAnalyticsManager;

    public DaggerRecyclerViewAdapter() {
        GyftApplication.component().inject(this);
    }
}
