package app.push;

import android.content.Context;
import android.text.TextUtils;

import app.push.exception.EvdeNorException;
import app.push.model.PreferenceEntry;
import app.push.model.PreferenceEntry.PreferenceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manager class to handle the custom preferences kept in the preference store.
 */
public enum PushPreferences implements MapConverter {

    /**
     * Single shared instance. init must run before any other method here, or preferenceHolder and
     * prefStore are still null.
     */
    INSTANCE;


    /**
     * Keys are 1 to 25 ASCII letters, digits or underscores. For example "news_opt_in" matches,
     * while "news-opt" and any 26-character key do not.
     */
    public static final String KEY_PATTERN = "^([a-zA-Z0-9_]{1,25})$";
    public static final String EMPTY = "";

    /**
     *  Hold the preferences set by the user until they are persisted.
     */
    public Map<String, PreferenceEntry> preferenceHolder;
    /**
     * Used for storing and retrieving values from preference store.
     */
    public PreferenceStore prefStore;

    /**
     * Prefix for generating and reading the key from the preference store.
     */
    public static final String VALUE_PREFIX = "PREFS_";
    /**
     * Each preference is stored under several store keys, each made of a prefix plus the
     * preference key: "PREFS_lang", "PREFSLABEL_lang", "PREFSTYPE_lang", and for numbers also
     * "PREFSNUMTYPE_lang". No prefix starts with another, so startsWith checks never confuse them.
     */
    public static final String LABEL_PREFIX = "PREFSLABEL_";
    public static final String TYPE_PREFIX = "PREFSTYPE_";
    /**
     * Records which number class was saved, so the value is read back with the matching getter.
     */
    public static final String NUM_TYPE_PREFIX = "PREFSNUMTYPE_";

    public Context context;

    PushPreferences() {
    }

    /**
     * Holder for the context which will be used to access the user preferences
     *
     * @param context context used to open the preference store
     */
    public void init(Context context) {
        // Replaces the holder with an empty map, so calling init again drops every declaration not
        // yet persisted.
        this.context = context;
        preferenceHolder = new HashMap<>();
        prefStore = new PreferenceStore(context);
    }

    /**
     * Validate the key against the above {@link #KEY_PATTERN} pattern.
     *
     * @param key key to validate
     * @return true if the key is not empty and matches the pattern
     */
    public final boolean isValidKey(final String key) {
        // Null and empty keys are rejected before the pattern is applied.
        if (!TextUtils.isEmpty(key)) {
            final Pattern pattern = Pattern.compile(KEY_PATTERN);
            final Matcher matcher = pattern.matcher(key);
            return matcher.matches();
        } else {
            return false;
        }
    }

    /**
     * Validate the label against 1024 characters limit.
     *
     * @param label label to validate
     * @return true if the label is not empty and within the limit
     */
    public final boolean isValidLabel(final String label) {
        // Length counts UTF-16 chars: 1024 passes, 1025 fails.
        return !TextUtils.isEmpty(label) && label.length() <= 1024;
    }

    /**
     * Verifies if the given value corresponds to the given type.
     *
     * @param type  declared type
     * @param value value to check
     * @return true if the value matches the type
     */
    public final boolean isValidType(final PreferenceType type, final Object value) {
        // Null never matches any type.
        if (value == null) {
            return false;
        }
        if (type == PreferenceType.BOOLEAN) {
            return value instanceof Boolean;
        } else if (type == PreferenceType.NUMBER) {
            // Only these three boxed classes count as numbers; Float, Short or BigDecimal values
            // are rejected.
            return value instanceof Long || value instanceof Double || value instanceof Integer;
        } else if (type == PreferenceType.STRING) {
            return value instanceof String;
        } else {
            // Also reached when type is null.
            return false;
        }
    }


    /**
     * Clear all the stored preferences and the temporary
     * preference holder with un persisted value
     */
    public void clearAll() {
        // Only keys found through getAllPreferences are removed; removePersisted also drops their
        // number-subtype entry.
        final List<PreferenceEntry> preferences = getAllPreferences();
        for (final PreferenceEntry pref : preferences) {
            final String key = pref.getKey();
            removePersisted(key);
        }
        // After this, persistPreference returns false for every key until it is declared again
        // with addPreference.
        preferenceHolder.clear();
    }

    /**
     * Removes preference associated with the key
     *
     * @param key key of the preference to remove
     */
    public void removePreference(String key) {
        // Clears both the stored entries and the declaration. An unknown key changes nothing.
        removePersisted(key);
        preferenceHolder.remove(key);
    }

    /**
     * Removes all four store entries for the key; entries that are absent are skipped.
     */
    public final void removePersisted(final String key) {
        if (prefStore.hasKey(VALUE_PREFIX + key)) {
            prefStore.remove(VALUE_PREFIX + key);
        }
        if (prefStore.hasKey(NUM_TYPE_PREFIX + key)) {
            prefStore.remove(NUM_TYPE_PREFIX + key);
        }
        if (prefStore.hasKey(LABEL_PREFIX + key)) {
            prefStore.remove(LABEL_PREFIX + key);
        }
        if (prefStore.hasKey(TYPE_PREFIX + key)) {
            prefStore.remove(TYPE_PREFIX + key);
        }
    }

    /**
     * This method will read the type, label and value associated with the key from the {@link #prefStore}
     * and build the <code>PreferenceEntry</code> object.
     *
     * @param key key of the preference
     * @return <code>PreferenceEntry</code>, or null if it is not fully stored
     */
    public PreferenceEntry getPreference(String key) {
        Logger.verbose("PIOPrefM gP key: " + key);
        final boolean valueContains = prefStore.hasKey(VALUE_PREFIX + key);
        final boolean labelContains = prefStore.hasKey(LABEL_PREFIX + key);
        final boolean typeContains = prefStore.hasKey(TYPE_PREFIX + key);
        // An entry is returned only when value, label and type are all stored; the number-subtype
        // entry is not required here.
        if (!valueContains || !labelContains || !typeContains) {
            return null;
        }
        final String typeStr = prefStore.getString(TYPE_PREFIX + key);
        // valueOf throws IllegalArgumentException if the stored text is not a PreferenceType
        // constant name.
        final PreferenceType type = PreferenceType.valueOf(typeStr);
        final PreferenceEntry pref = new PreferenceEntry();
        pref.key = key;
        pref.type = type;

        if (type == PreferenceType.STRING) {
            final String str = prefStore.getString(VALUE_PREFIX + key);
            pref.value = str;
        } else if (type == PreferenceType.NUMBER) {
            // Subtype names are the simple class names written by persistPreference ("Long",
            // "Double", "Integer"). A missing or unknown subtype leaves the value unassigned.
            final String subType = prefStore.getString(NUM_TYPE_PREFIX + key);
            if (Long.class.getSimpleName().equalsIgnoreCase(subType)) {
                final long value = prefStore.getLong(VALUE_PREFIX + key);
                pref.value = value;
            } else if (Double.class.getSimpleName().equalsIgnoreCase(subType)) {
                final double value = prefStore.getDouble(VALUE_PREFIX + key);
                pref.value = value;
            } else if (Integer.class.getSimpleName().equalsIgnoreCase(subType)) {
                final int value = prefStore.getInt(VALUE_PREFIX + key);
                pref.value = value;
            }
        } else if (type == PreferenceType.BOOLEAN) {
            final boolean value = prefStore.getFlag(VALUE_PREFIX + key);
            pref.value = value;
        }
        final String label = prefStore.getString(LABEL_PREFIX + key);
        pref.label = label;
        return pref;
    }

    /**
     * Only keys declared earlier through addPreference are written; any other key returns false
     * with no write. Throws on an invalid key or on a value that does not fit the declared type.
     * Returns true only if every write succeeded; a false result can still leave some entries
     * written.
     */
    public boolean persistPreference(String key, Object value) throws EvdeNorException {
        Logger.verbose("PIOPrefM key: " + key + ", value: " + value);
        if (preferenceHolder.containsKey(key)) {
            Logger.verbose("PIOPrefM mPreferenceTempHolder.containsKey");
            if (!isValidKey(key)) {
                throw new EvdeNorException("Invalid Key");
            }
            Logger.verbose("PIOPrefM isValidKey");
            final PreferenceEntry entry = preferenceHolder.get(key);
            final PreferenceType type = entry.getType();

            if (!isValidType(type, value)) {
                throw new EvdeNorException("value type different from the type declared.");
            }
            boolean isValuePersisted = false;
            // The type is written before the value, whatever the value turns out to be.
            final boolean isTypePersisted = prefStore.saveString(TYPE_PREFIX + key, type.toString());
            if (type == PreferenceType.STRING) {
                final String val = (String) value;
                isValuePersisted = prefStore.saveString(VALUE_PREFIX + key, val);
            } else if (type == PreferenceType.NUMBER) {
                // The final else casts to Long. isValidType has already limited numbers to Double,
                // Integer or Long.
                if (value instanceof Double) {
                    final double val = (Double) value;
                    isValuePersisted = prefStore.saveDouble(VALUE_PREFIX + key, val);
                    final boolean isNumberSubTypePersisted = prefStore.saveString(NUM_TYPE_PREFIX + key, Double.class.getSimpleName());
                    isValuePersisted = isValuePersisted && isNumberSubTypePersisted;
                } else if (value instanceof Integer) {
                    final int val = (Integer) value;
                    isValuePersisted = prefStore.saveInt(VALUE_PREFIX + key, val);
                    final boolean isNumberSubTypePersisted = prefStore.saveString(NUM_TYPE_PREFIX + key, Integer.class.getSimpleName());
                    isValuePersisted = isValuePersisted && isNumberSubTypePersisted;
                } else {
                    final long val = (Long) value;
                    isValuePersisted = prefStore.saveLong(VALUE_PREFIX + key, val);
                    final boolean isNumberSubTypePersisted = prefStore.saveString(NUM_TYPE_PREFIX + key, Long.class.getSimpleName());

                    isValuePersisted = isValuePersisted && isNumberSubTypePersisted;
                }
            } else if (type == PreferenceType.BOOLEAN) {
                final boolean val = (Boolean) value;
                // Booleans have no subtype entry.
                isValuePersisted = prefStore.saveBoolean(VALUE_PREFIX + key, val);
            }

            // The label comes from the declaration, not from the caller. The declaration stays in
            // the holder after persisting.
            final String label = entry.getLabel();
            final boolean isLabelPersisted = prefStore.saveString(LABEL_PREFIX + key, label);
            Logger.verbose("PIOPrefM isValuePersisted: " + isValuePersisted +
                    ",isLabelPersisted: " + isLabelPersisted + ",isTypePersisted: " + isTypePersisted);
            if (isValuePersisted && isLabelPersisted && isTypePersisted) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * This API is used to construct the preference entry object and hold it in the preferences holder, until
     * persisted with the value using <code>persistPreference(String, Object)</code>.
     *
     * @param key   key identifying the preference.
     * @param label label for the key.
     * @param type  type for the key.
     * @throws EvdeNorException error messages corresponding to any failure in creating the preference
     */
    public void addPreference(final String key, final String label, final PreferenceType type)
            throws EvdeNorException {
        // Checks run in order key, label, type, and the first failure throws. Re-adding a key
        // replaces its declaration. Nothing reaches the store until persistPreference.
        if (!isValidKey(key)) {
            throw new EvdeNorException("Invalid Key");
        }

        if (!isValidLabel(label)) {
            throw new EvdeNorException("Invalid Label");
        }

        if (type == null) {
            throw new EvdeNorException("Invalid Type");
        }
        final PreferenceEntry pref = new PreferenceEntry();
        pref.key = key;
        pref.label = label;
        pref.type = type;
        preferenceHolder.put(key, pref);
    }

    /**
     * Gives the list of persisted preference.
     *
     * @return List of {@link app.push.model.PreferenceEntry}
     */
    public List<PreferenceEntry> getAllPreferences() {
        Logger.verbose("PIOPrefM gP Get All EvdeNor Preferences");
        // Raw store keys are grouped by their key without prefix. Store iteration order is not
        // fixed, so each entry fills in one part at a time. The returned list follows HashMap
        // order.
        final Map<String, PreferenceEntry> taggedMap = new HashMap<>();
        final Map<String, ?> stored = prefStore.getAll();
        Logger.verbose("PIOPrefM Size: " + stored.size());
        for (Map.Entry<String, ?> entry : stored.entrySet()) {
            final String rawKey = entry.getKey();
            Logger.verbose("PIOPrefM gP key: " + rawKey);
            // Store keys without the value, label or type prefix are skipped, including
            // number-subtype keys.
            if (!rawKey.startsWith(VALUE_PREFIX) && !rawKey.startsWith(LABEL_PREFIX) &&
                    !rawKey.startsWith(TYPE_PREFIX)) {
                continue;
            } else {
                final Object rawVal = entry.getValue();
                final String key = extractKey(rawKey);
                PreferenceEntry pref = null;
                if (taggedMap.containsKey(key)) {
                    pref = taggedMap.get(key);
                } else {
                    pref = new PreferenceEntry();
                    pref.key = key;
                }
                // The prefix is added back to tell which part this raw key holds.
                if (rawKey.equals(VALUE_PREFIX + key)) {
                    pref.setValue(rawVal);
                } else if (rawKey.equals(LABEL_PREFIX + key)) {
                    pref.setLabel(String.valueOf(rawVal));
                } else if (rawKey.equals(TYPE_PREFIX + key)) {
                    pref.setType(PreferenceType.valueOf(String.valueOf(rawVal)));
                }
                // For Long and Double subtypes, the raw value is replaced by a typed read. This
                // runs on every visit once the type is known, so the typed value wins whether the
                // value or the type key comes first. An Integer subtype keeps the raw value.
                if (pref.getType() == PreferenceType.NUMBER) {
                    final String numTypeKey = prefStore.getString(NUM_TYPE_PREFIX + pref.getKey());
                    if (Long.class.getSimpleName().equalsIgnoreCase(numTypeKey)) {
                        pref.setValue(prefStore.getLong(VALUE_PREFIX + pref.getKey()));
                    } else if (Double.class.getSimpleName().equalsIgnoreCase(numTypeKey)) {
                        pref.setValue(prefStore.getDouble(VALUE_PREFIX + pref.getKey()));
                    }
                }
                Logger.verbose("PIOPrefM gP key: " + key + ", pref: " + pref.getValue());
                taggedMap.put(key, pref);
            }
        }
        // Keys with some parts missing are still returned, with those fields unset.
        return new ArrayList<>(taggedMap.values());
    }

    /**
     * Only REGISTER produces parameters; every other event type gives null.
     */
    @Override
    public Map<String, String> convert(EventType eventType) {
        switch (eventType) {
            case REGISTER:
                return buildRegisterParams();
            default:
                return null;
        }
    }

    /**
     * The prefixes hold only letters and underscores, so replaceAll matches them literally. A raw
     * key with no known prefix comes back unchanged.
     */
    public final String extractKey(String rawKey) {
        String str = EMPTY;
        if (rawKey.startsWith(LABEL_PREFIX)) {
            str = rawKey.replaceAll(LABEL_PREFIX, EMPTY).trim();
        } else if (rawKey.startsWith(VALUE_PREFIX)) {
            str = rawKey.replaceAll(VALUE_PREFIX, EMPTY).trim();
        } else if (rawKey.startsWith(TYPE_PREFIX)) {
            str = rawKey.replaceAll(TYPE_PREFIX, EMPTY).trim();
        } else {
            str = rawKey;
        }
        return str;
    }

    /**
     * Returns null before init, an empty map when nothing is stored, and otherwise one "npref"
     * entry holding a JSON object such as {"lang":"en","count":3}.
     */
    public final Map<String, String> buildRegisterParams() {
        if (context == null) {
            Logger.warn("PIOPrefM gRC Context missing.. call init");
            return null;
        }
        final Map<String, String> innerMap = new HashMap<String, String>();
        final JSONObject prefJson = new JSONObject();
        final List<PreferenceEntry> preferenceList = getAllPreferences();
        if (preferenceList != null) {
            for (PreferenceEntry pref : preferenceList) {
                final String k = pref.getKey();
                final Object v = pref.getValue();
                try {
                    // JSONObject.put with a null value removes the key, so entries without a value
                    // are left out. A NaN or infinite double throws, is logged, and that entry is
                    // skipped.
                    prefJson.put(k, v);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (prefJson.length() > 0) {
            innerMap.put("npref", prefJson.toString());
        }
        return innerMap;
    }
}
