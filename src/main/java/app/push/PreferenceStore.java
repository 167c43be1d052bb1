/*
 * Keeps key-value settings in the private SharedPreferences file evdenor_store, and reads and
 * writes plain files in the app's internal files directory. One Editor is shared by all setters;
 * each setter commits at once and returns whether the write succeeded. Doubles are stored as raw
 * long bits and maps as JSON strings. The constructor copies selected keys once from the
 * preferences file named after the package. File helpers take a WeakReference to a Context and
 * answer null or false when it is null or has been cleared.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class PreferenceStore {

    public static final String PREFS_NAME = "evdenor_store";
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    /**
     * prefs and editor are set before migrateLegacyPrefs runs, since the migration reads and
     * writes through them; mode 0 is MODE_PRIVATE.
     */
    public PreferenceStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, 0);
        editor = prefs.edit();
        migrateLegacyPrefs(context);
    }


    public boolean saveString(String keyName, String value) {
        editor.putString(keyName, value);
        return editor.commit();
    }

    public boolean saveBoolean(String keyName, boolean value) {
        editor.putBoolean(keyName, value);
        return editor.commit();
    }

    @ObfuscateMarker
    public boolean saveFloat(String keyName, Float value) {
        editor.putFloat(keyName, value);
        return editor.commit();
    }

    public boolean saveInt(String keyName, int value) {
        editor.putInt(keyName, value);
        return editor.commit();
    }

    public boolean saveLong(String keyName, long value) {
        editor.putLong(keyName, value);
        return editor.commit();
    }

    /**
     * Stores the exact bit pattern as a long, so 1.5 is kept as 0x3FF8000000000000 and read back
     * unchanged by getDouble.
     */
    public boolean saveDouble(String keyName, double value) {
        return saveLong(keyName, Double.doubleToRawLongBits(value));
    }

    @ObfuscateMarker
    public boolean saveStringSet(String keyName, Set<String> values) {
        editor.putStringSet(keyName, values);
        return editor.commit();
    }

    public boolean hasKey(String preferenceName) {
        return prefs.contains(preferenceName);
    }

    public String getString(String keyName) {
        return prefs.getString(keyName, null);
    }

    public String getStringOrDefault(String keyName, String defaultValue) {
        return prefs.getString(keyName, defaultValue);
    }

    @ObfuscateMarker
    public Set<String> getStringSet(String keyName) {
        return prefs.getStringSet(keyName, null);
    }

    public boolean getFlag(String keyName) {
        return prefs.getBoolean(keyName, false);
    }

    public boolean getBoolean(String keyName, boolean defaultValue) {
        return prefs.getBoolean(keyName, defaultValue);
    }

    @ObfuscateMarker
    public Float getFloat(String keyName) {
        // A missing key reads as 0.0, which cannot be told apart from a stored zero.
        return prefs.getFloat(keyName, 0);
    }

    public int getInt(String keyName) {
        return prefs.getInt(keyName, 0);
    }

    @ObfuscateMarker
    public int getIntOrDefault(String keyName, int defaultValue) {
        return prefs.getInt(keyName, defaultValue);
    }

    public long getLong(String keyName) {
        return prefs.getLong(keyName, 0L);
    }

    public double getDouble(String keyName) {

        // A missing key gives long 0, whose bits decode to 0.0. A key saved with saveLong is
        // reinterpreted as bits rather than converted, so saveLong(k, 1) reads back as
        // Double.MIN_VALUE.
        return Double.longBitsToDouble(getLong(keyName));
    }

    @ObfuscateMarker
    public long getLongOrDefault(String keyName, long defaultValue) {
        return prefs.getLong(keyName, defaultValue);
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public boolean remove(String keyName) {
        editor.remove(keyName);
        return editor.commit();
    }

    /**
     * Each matching key is removed with its own commit. An empty prefix matches every key and
     * clears the whole store, the migration flag included.
     */
    public void removeByPrefix(String keyPrefix) {
        Logger.verbose("PIOPerM rAWP " + keyPrefix);
        Map<String, ?> keys = getAll();

        if (keys != null) {
            for (String key : keys.keySet()) {
                if (key.startsWith(keyPrefix)) {
                    Logger.verbose("PIOPerM rAWP removing " + key);
                    remove(key);
                }
            }
        }
    }

    public void removeFromStringSet(String keyName, String value) {

        Set<String> values = getStringSet(keyName);

        if (values == null) {

            return;
        }

        // SharedPreferences forbids changing the set it returns, so the value is removed from a
        // copy and the copy is saved.
        values = new HashSet<>(values);
        values.remove(value);
        saveStringSet(keyName, values);
    }

    public void addToStringSet(@NonNull String keyName, String value) {
        Set<String> values = getStringSet(keyName);
        // A missing key starts an empty set, so adding "x" stores {"x"}. An existing set is copied
        // before the add, for the same reason as in removeFromStringSet.
        if (values == null) {
            values = new HashSet<>();
        }
        values = new HashSet<>(values);
        values.add(value);
        saveStringSet(keyName, values);
    }

    @ObfuscateMarker
    public boolean deleteFile(WeakReference<Context> contextReference, String fileName) {
        Context context = (contextReference != null) ? contextReference.get() : null;
        // False when the reference is null, the context was collected, or deleteFile finds nothing
        // to delete.
        return (context != null) && context.deleteFile(fileName);
    }

    /**
     * Returns null when the context is gone or the file does not exist. On a read error it returns
     * the lines read so far, possibly an empty string.
     */
    @ObfuscateMarker
    public String readFile(WeakReference<Context> contextReference, String fileName) {
        Context context = (contextReference != null) ? contextReference.get() : null;

        if (context == null) {
            return null;
        }

        File ff = context.getFileStreamPath(fileName);

        if (ff == null || !ff.exists()) {

            return null;
        }
        StringBuilder b = new StringBuilder();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(context
                    .openFileInput(fileName)));

            String value;
            while ((value = reader.readLine()) != null) {
                b.append(value);
                // Every line, the last one included, is followed by the platform line separator,
                // so a file holding "a\nb" comes back as "a\nb\n" where that separator is "\n".
                b.append(System.getProperty("line.separator"));

            }
        } catch (IOException e) {
            Logger.verbose("PIOPerM rFF Failed to read content from " + fileName + " : " + e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // a failure while closing is ignored
                }
            }
        }

        return b.toString();
    }

    /**
     * Returns null when the context or the files directory is unavailable, and an empty array when
     * the directory is missing and cannot be created. Otherwise it returns the names that filter
     * accepts, which File.list may give as null on an I/O error.
     */
    public String[] listFiles(WeakReference<Context> contextReference, FilenameFilter filter) {
        Context context = (contextReference != null) ? contextReference.get() : null;

        if (context == null) {
            return null;
        }
        File filePath = context.getFilesDir();

        if (filePath == null) {
            Logger.debug("PIOPerM fFWE file path is null.");
            return null;
        }

        Logger.debug(" PIOPerM fFWE Searching for logs in: " + filePath.getAbsolutePath());

        if ((!filePath.exists()) && (!filePath.mkdir())) {
            return new String[0];
        }

        return filePath.list(filter);
    }

    /**
     * Returns false for an empty message without touching the file. A message made only of
     * whitespace is not written, yet the method still returns true if the file already exists.
     * Otherwise FileWriter replaces any earlier contents. The result comes from fileExists rather
     * than from the write itself, and an IOException returns false.
     */
    public boolean writeFile(WeakReference<Context> contextReference, String fileName, String message) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }

        BufferedWriter bw = null;

        try {
            Context context = (contextReference != null) ? contextReference.get() : null;

            if (context != null) {
                File ff = new File(context.getFilesDir(), fileName);

                if (!TextUtils.isEmpty(message) && (TextUtils
                        .getTrimmedLength(message) > 0)) {
                    Logger.verbose("PIOPerM wTF writing content:\n " + message);
                    bw = new BufferedWriter(new FileWriter(ff));
                    bw.write(message);
                    bw.flush();

                }

            } else {
                Logger.debug("PIOPerM Not saving file [" + fileName + "] weak ref context is null ");
            }
        } catch (IOException ex) {
            Logger.debug("PIOPerM Failed to write value to " + fileName, ex);

            return false;
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    Logger.verbose("PIOPerM error writing file: " + e.getMessage());
                }
            }
        }

        return fileExists(contextReference, fileName);
    }

    /**
     * Null for an empty key, for a missing or empty value, or for a value that fails to parse as
     * JSON.
     */
    public Map<String, String> getMap(String keyName) {
        if (TextUtils.isEmpty(keyName)) {
            Logger.verbose("PIOPerM gM Key is null or empty");
            return null;
        }

        String value = getString(keyName);

        if (TextUtils.isEmpty(value)) {
            Logger.verbose("PIOPerM gM Value is null for key: " + keyName);
            return null;
        }

        Map<String, String> map = null;

        try {
            map = PushUtils.parseJsonToMap(value);
        } catch (JSONException e) {
            Logger.verbose("PIOPerM gM " + e.getMessage());
        }

        return map;
    }

    public boolean saveMap(String key, Map<String, String> map) {
        // A null map stores nothing and returns false. Otherwise the map is saved as its JSON
        // string under key, which getMap reads back.
        if (map == null) {
            Logger.verbose("PIOPerM pM Map is null");
            return false;
        }

        final String data = PushUtils.mapToJson(map);
        return saveString(key, data);
    }

    /**
     * Creates the files directory if it is missing, then matches names ignoring case and answers
     * true only for exactly one match. "log.txt" finds "LOG.TXT", but if both "log.txt" and
     * "Log.txt" exist the count is two and the result is false. Any exception or an unavailable
     * context gives false.
     */
    public final boolean fileExists(WeakReference<Context> contextReference, final String fileName) {
        try {
            Context context = (contextReference != null) ? contextReference.get() : null;

            if (context != null) {
                File filePath = context.getFilesDir();

                if (filePath == null) {
                    Logger.debug("PIOPerM iFA file path is null.");
                    return false;
                }

                Logger.debug(" PIOPerM iFA Searching for file " + fileName);

                if ((!filePath.exists()) && (!filePath.mkdir())) {
                    return false;
                }

                String[] files = filePath.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        return name.equalsIgnoreCase(fileName);
                    }
                });
                return ((files != null) && (files.length == 1));
            }
        } catch (Exception e) {
            Logger.verbose(ErrorUtils.appendMessage(e, new StringBuilder("PIOPerM iFA error: ")));
        }

        return false;
    }

    /**
     * Runs once per store: the evdenor_data_migrated flag is set at the end even when nothing was
     * copied, so later constructions return at once. Values from the old file overwrite same-named
     * keys here, each with its own commit, and the old file is left as it was.
     */
    public final void migrateLegacyPrefs(Context context) {
        if (getFlag("evdenor_data_migrated")) {
            return;
        }

        SharedPreferences oldPrefs = context.getSharedPreferences(context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE);

        Map<String, ?> all = oldPrefs.getAll();

        if (all != null) {
            Object value;
            String key;

            for (Map.Entry<String, ?> entry : all.entrySet()) {
                value = entry.getValue();
                key = entry.getKey();

                // Keys must equal a listed entry exactly; "publisher." and "category." are prefixes.
                if (getLegacyKeys().contains(key) || key.startsWith("publisher.") || key.startsWith("category.")) {
                    // Only String, Set, Integer, Long, Float and Boolean values are copied; a
                    // value of any other type is skipped.
                    if (value instanceof String) {
                        saveString(key, (String) value);
                    } else if (value instanceof Set) {
                        saveStringSet(key, (Set<String>) value);
                    } else if (value instanceof Integer) {
                        saveInt(key, (Integer) value);
                    } else if (value instanceof Long) {
                        saveLong(key, (Long) value);
                    } else if (value instanceof Float) {
                        saveFloat(key, (Float) value);
                    } else if (value instanceof Boolean) {
                        saveBoolean(key, (Boolean) value);
                    }
                }
            }
        }

        saveBoolean("evdenor_data_migrated", true);
    }

    @ObfuscateMarker
    public final List<String> getLegacyKeys() {
        List<String> migrateKeys = new ArrayList<>();
        migrateKeys.add("publisher.");
        migrateKeys.add("uuid");
        migrateKeys.add("installed_at");
        migrateKeys.add("registration_key");
        migrateKeys.add("last_version");
        migrateKeys.add("project_id");
        migrateKeys.add("evdenor_eid");
        migrateKeys.add("user_id");
        migrateKeys.add("pio_verified_user_id");
        migrateKeys.add("retry_backoff_time");
        migrateKeys.add("broadcast_registered_key");
        migrateKeys.add("last_update");
        migrateKeys.add("small_icon_res");
        migrateKeys.add("large_icon_res");
        migrateKeys.add("notification_service");
        migrateKeys.add("stack_notifications");
        migrateKeys.add("notification_count");
        return migrateKeys;
    }
}
