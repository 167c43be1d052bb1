/*
 * Lazily cached boolean stored under one key in the owner's SharedPreferences, with a fixed
 * default used when the key is unset.
 */
package app.measurement;

import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

import app.signin.internal.Preconditions;

public final class BooleanPreference {
    public final boolean defaultValue;
    public boolean loaded;
    public final String key;
    public final PreferenceStore owner;
    public boolean value;

    public BooleanPreference(PreferenceStore preferenceStore, String str, boolean z) {
        this.owner = preferenceStore;
        Preconditions.checkNotNull(str);
        this.key = str;
        this.defaultValue = z;
    }

    @WorkerThread
    public final boolean getStoredValue() {
        // The first call reads the preference once and caches it; later calls return the cached
        // field without touching storage.
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.owner.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }

    @WorkerThread
    public final void setStoredValue(boolean z) {
        SharedPreferences.Editor edit = this.owner.getPreferences().edit();
        edit.putBoolean(this.key, z);
        edit.apply();
        // The cache is updated too, because once loaded, getStoredValue returns the field instead
        // of reading again.
        this.value = z;
    }
}
