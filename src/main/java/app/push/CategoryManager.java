package app.push;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Singleton that stores each category under the key "category." + name, with the name as its
 * value. storage is only created in init, so init must run before any other method.
 */
public enum CategoryManager implements MapConverter {
    INSTANCE

    ;

    public PreferenceStore storage;
    public Context context;
    private static final String CATEGORY_PREFIX = "category.";

    /**
     * Force clears all the set categories
     */
    public void resetCategories() {
        // A null list with clearPrevious set removes every stored category and adds none.
        setCategories(null, true);
    }

    /**
     * Wipes out all stored categories
     */
    public void clearCategories() {

        Map<String, ?> all = storage.getAll();
        Set<String> keys = all.keySet();
        for (String key : keys) {
            if (key.startsWith(CATEGORY_PREFIX)) {
                storage.remove(key);
            }
        }
    }

    /**
     * Sets the list of categories, optionally clearing the previous ones before adding
     *
     * @param category     list of categories
     * @param clearPrevious flag to clear previous category values otherwise appends all
     */
    public void setCategories(List<String> category, boolean clearPrevious) {
        // should clear prev categories ?
        if (clearPrevious) {
            // Clearing runs before adding, so afterwards storage holds exactly the given list.
            clearCategories();
        }

        // if the list is not null then start processing it
        if (category != null) {
            for (String entry : category) {
                addCategory(entry);
            }
        }
    }

    /**
     * Adds the given category to storage.
     *
     * @param category to be added
     */
    public void addCategory(String category) {
        Logger.verbose("PIOCatM rC " + category);

        if (category != null) {
            String key = CATEGORY_PREFIX + category;
            // The same name always maps to the same key, so adding a duplicate overwrites the
            // entry instead of creating a second one.
            storage.saveString(key, category);
        } else {
            Logger.warn("PIOCatM rC Category is null.. ignored");
        }
    }

    /**
     * Removes the list of categories
     * @param category list of categories
     */
    public void removeCategories(List<String> category) {
        if (category != null) {
            for (String entry : category) {
                removeCategory(entry);
            }
        }
    }

    /**
     * Removes the category from the storage
     *
     * @param category to remove
     */
    public void removeCategory(String category) {
        Logger.verbose("PIOCatM uC " + category);

        if (category != null) {
            String key = CATEGORY_PREFIX + category;
            storage.remove(key);
        } else {
            Logger.warn("PIOCatM rC Category is null.. ignored");
        }
    }

    /**
     * Converts the stored categories into request params for the register event
     */
    @Override
    public Map<String, String> convert(EventType event) {
        switch (event) {
            case REGISTER:
                return buildParams();
            default:
                break;
        }
        return null;
    }

    /**
     * Returns all the available categories
     *
     * @return list of categories
     */
    public List<String> getCategories() {
        Map<String, ?> all = storage.getAll();
        ArrayList<String> values = new ArrayList<>();
        Set<String> keys = all.keySet();
        String category;
        for (String key : keys) {
            if (key.startsWith(CATEGORY_PREFIX)) {
                // For example, the key "category.sports" gives "sports".
                category = key.substring(9); // 9 is the length of category prefix in key
                values.add(category);
            }
        }
        return values;
    }

    public final Map<String, String> buildParams() {
        // A missing context means init was never called, so no params are produced.
        if (context == null) {
            Logger.warn("PIOCatM gRC Context missing.. call init");
            return null;
        }
        List<String> categories = getCategories();
        if (categories == null) {
            return null;
        }
        // create a new hashmap for the request params
        Map<String, String> cats = new HashMap<>();

        // Create key-separated string for all categories. To obtain csv
        StringBuilder buffer = new StringBuilder();

        // constructs a csv string of the categories
        for (String entry : categories) {
            buffer.append(entry).append(",");
        }

        // removes the last separator if the size is more than 0
        if (categories.size() > 0) {
            // For example, [a, b] builds "a,b," and drops the last comma to give "a,b". An empty
            // list skips this step.
            buffer.deleteCharAt(buffer.length() - 1);
        }

        // get the final transformed string
        String csvString = buffer.toString();

        // With no categories the result is null, not an empty map.
        if (!TextUtils.isEmpty(csvString)) {
            cats.put("c", csvString);
        } else {
            return null;
        }
        return cats;
    }

    /**
     * Sets the context and creates the category storage
     *
     * @param context application context
     */
    public void init(Context context) {
        this.context = context;
        storage = new PreferenceStore(context);
    }
}
