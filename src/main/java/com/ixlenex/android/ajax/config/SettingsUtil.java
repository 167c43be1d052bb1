/*
 * Builds Android settings rows from a loaded SettingScreen and keeps them in step with a
 * process-wide cache of Setting values and a shared notification manager. appendSettings inflates
 * one block per section and one row per MenuOption. Each row gets a checkbox, a single-choice
 * spinner or a multi-choice spinner depending on the option's types, and each widget is set from
 * the cached value or the option's default before its listener is attached. An edit to one of
 * those widgets first passes canUpdate, then is written to SETTINGS_CACHE and sent to the
 * activity's API service; a value equal to the default is sent as a removal instead. Values pushed
 * through the manager, as resetSettingsCache and the shorter update and remove calls do, reset
 * matching widgets with their listeners detached, while boolean changes enable or disable rows
 * that name that setting in dependsOn.
 */
package com.ixlenex.android.ajax.config;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.settings.NotificationSettingsFragment;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.GyftActivityInterface;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.SettingsConfigLoader;
import com.ixlenex.android.util.core.Joiner;
import com.ixlenex.android.util.core.Splitter;
import com.ixlenex.android.util.core.Strings;
import com.ixlenex.android.view.MultiSpinner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SettingsUtil
{
    /**
     * Process-wide store of the latest known Setting per setting name, shared by every screen;
     * being a ConcurrentHashMap, reads and writes from different threads need no lock here.
     * Removed settings are not deleted from it but overwritten with the value passed to
     * removeSetting.
     */
    private static final Map<String, Setting> SETTINGS_CACHE = new ConcurrentHashMap<String, Setting>();
    
    /**
     * Set to true by resetSettingsCache once the cache has been refilled from a full collection.
     */
    private static boolean isCached;
    
    /**
     * Single manager shared by every row built here: change listeners are registered under the
     * name of the boolean setting a row depends on, value-update listeners under the row's own
     * setting name.
     */
    private static final SettingChangeNotificationManager settingChangeManager = new SettingChangeNotificationManager();
    
    private static final Log mLog = Log.getLogger(SettingsUtil.class);

    /**
     * Checks the box when the cached value, or the option's default if nothing is cached, reads as
     * true; it is called before the change listener is attached, so showing this initial state is
     * not saved back.
     */
    private static void applySetting(final CheckBox menuItemCheckbox, final MenuOption menuOption)
    {
        Setting setting = getSettingWithDefaults(menuOption);
        menuItemCheckbox.setChecked(setting.getValueAsBool());
    }
    
    /**
     * Selects in the multi-choice spinner every option whose value appears in the stored list, and
     * gives an empty selection for a null list. Indexes are gathered in a HashSet, so a value
     * listed twice selects once: values [b, x, b] against options [a, b, c] give {1, -1}, and once
     * -1 is dropped only index 1 is selected.
     */
    private static void applySetting(final MultiSpinner<Option> settingSpinner, final MenuOption menuOption)
    {
        List<String> values = getSettingWithDefaults(menuOption).getValueAsList();
        
        Set<Integer> indexesToSelect = new HashSet<Integer>();
        
        if (values == null)
        {
            settingSpinner.setSelection();
            return;
        }
        
        for (String value : values)
        {
            Option option = new Option();
            option.setValue(value);
            // indexOf matches through Option.equals on a probe holding only the value; a stored
            // value not among the options, such as the "-none-" marker, gives -1 and is left out.
            indexesToSelect.add(menuOption.getValueOptions().indexOf(option));
        }
        indexesToSelect.remove(-1);
        
        settingSpinner.setSelection(indexesToSelect.toArray(new Integer[indexesToSelect.size()]));
    }
    
    /**
     * Moves the single-choice spinner, with animation off, to the option whose value equals the
     * cached or default value, matching through Option.equals on a probe that holds only the
     * value. A value not among the options gives index -1, and a warning naming the setting is
     * logged.
     */
    private static void applySetting(final Spinner settingSpinner, final MenuOption menuOption)
    {
        Setting setting = getSettingWithDefaults(menuOption);
        
        Option settingOption = new Option();
        settingOption.setValue(setting.getValue());
        int optionIndex = menuOption.getValueOptions().indexOf(settingOption);
        if (optionIndex == -1) {
            Log.warn(SettingsUtil.class, "Could not find setting index !!!!! : {}", setting);
        }
        settingSpinner.setSelection(optionIndex, false);
    }

    /**
     * Shows a dialog with the given title and content view and a single Done button whose only
     * action is to dismiss it; the dialog is shown straight from the builder and no reference to
     * it is kept.
     */
    private static void createSettingsPopup(Context context, String title, View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton(context.getText(R.string.dialog_button_done), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                }).setView(view);
        builder.show();
    }
    
    /**
     * Returns true at the first true entry; an empty array, or one that is all false, gives false.
     */
    private static boolean anySelected(boolean[] selected)
    {
        for (boolean s : selected)
        {
            if (s)
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Joins values with commas and no spaces, so [a, c] becomes "a,c"; the value listeners split
     * stored values on the same comma, so the two formats must stay alike.
     */
    private static String flattenList(List<String> list)
    {
        return Joiner.on(',').join(list);
    }
    
    /**
     * Appends the rows for the root screen loaded from the container's own context.
     */
    public static void appendSettings(final GyftActivityInterface gai, final ViewGroup scrollView)
    {
        appendSettings(gai, scrollView, getRootScreen(scrollView.getContext()));
    }

    /**
     * Builds the rows and wires their listeners; a null screen is loaded from the container's
     * context instead.
     */
    public static void appendSettings(final GyftActivityInterface gai, final ViewGroup scrollView, SettingScreen settingScreen)
    {

        LayoutInflater layoutInflater = LayoutInflater.from(scrollView.getContext());
        if (settingScreen == null)
        {
            settingScreen = SettingsConfigLoader.load(scrollView.getContext());
        }

        for (final Section section : settingScreen.getSections())
        {
            // Inflated without a parent and added to the container right away; rows are added to
            // its setting_body child as they are built.
            ViewGroup settingLayout = (ViewGroup) layoutInflater.inflate(R.layout.layout_setting, null);
            final ViewGroup settingsBody = (ViewGroup) settingLayout.findViewById(R.id.setting_body);
            scrollView.addView(settingLayout);
            TextView settingsHeader = (TextView) settingLayout.findViewById(R.id.setting_header);

            // Headers show the section title upper-cased with the default locale.
            settingsHeader.setText(section.getTitle().toUpperCase());
            for (final MenuOption menuOption : section.getMenuOptions())
            {
                final ViewGroup menuItem =
                        (ViewGroup) layoutInflater.inflate(R.layout.setting_button, null);
                
                final Button settingName = (Button) menuItem.findViewById(R.id.setting_button);
                
                settingName.setText(menuOption.getLabelText());
                
                // A row with a dependsOn name listens for boolean changes of that other setting
                // and enables or disables itself and its direct children; deeper descendants are
                // left as they are.
                if (!Strings.isNullOrEmpty(menuOption.getDependsOn()))
                {
                    settingChangeManager.registerChangeListener(menuOption.getDependsOn(), new SettingChangeListener()
                    {
                        @Override
                        public void change(String name, boolean enable)
                        {
                            Log.debug(SettingsUtil.class, "Setting changed name={}, enabled={}", name, enable);
                            menuItem.setEnabled(enable);
                            for (int i = 0; i < menuItem.getChildCount(); i++)
                            {
                                menuItem.getChildAt(i).setEnabled(enable);
                            }

                        }
                    });
                }
                
                // Picks the row's widget by object type; a row of any other type keeps just its
                // label button.
                switch (menuOption.getObjectType())
                {
                    // A submenu row opens a settings fragment built for this option in the
                    // activity's content area and stores no value of its own.
                    case SUBMENU:
                        
                        settingName.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                FragmentUtil.replaceContentFragment(gai.getGyftActivity().getSupportFragmentManager(), NotificationSettingsFragment.getSettingsFragment(menuOption));
                            }
                        });
                        break;
                    case BOOLEAN_SETTING:
                        
                        // applySetting sets the box before the checked listener is attached at the
                        // end of this case, so showing the stored value does not write it back.
                        final CheckBox menuItemCheckbox = (CheckBox) menuItem.findViewById(R.id.settingCheckbox);
                        applySetting(menuItemCheckbox, menuOption);
                        
                        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = 
                                new CompoundButton.OnCheckedChangeListener()
                        {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                            {
                                // When offline, canUpdate hands the stored value back to the
                                // manager and this edit is dropped without saving.
                                if (!canUpdate(menuOption, gai))
                                {
                                    return;
                                }
                                // Tells rows that depend on this switch to enable or disable to
                                // match the new state.
                                settingChangeManager.notifyChanged(menuOption.getSettingName(), isChecked);
 
                                String newVal = Boolean.toString(isChecked);
                                // Values are compared with the default as strings: with a default
                                // of "true", unchecking gives "false", which is saved; checking
                                // again gives "true", which matches and is sent as a removal. The
                                // last argument is false because the box already shows the new
                                // value.
                                if (newVal.equals(menuOption.getDefaultValue()))
                                {
                                    removeSetting(gai, menuOption.getSettingName(), menuOption.getDefaultValue(), false);
                                }
                                else
                                {
                                    Setting setting = new Setting();
                                    setting.setName(menuOption.getSettingName());
                                    setting.setValue(newVal);
                                    updateSetting(gai, setting, false);
                                }
                            }
                        };
                        
                        // Responds to values pushed for this setting from elsewhere, such as a
                        // cache reset or the two-argument updateSetting.
                        settingChangeManager.registerValueUpdateListener(menuOption.getSettingName(), new SettingValueChangeListener()
                        {
                            @Override
                            public void valueChanged(String name, String newValue)
                            {
                                // Each listener serves only its own setting name; any other name
                                // is logged and ignored.
                                if (!menuOption.getSettingName().equals(name))
                                {
                                    Log.debug(SettingsUtil.class, "Not the same setting aborting!");
                                    return;
                                }
 
                                // The checked listener is detached while the box is set so a
                                // pushed value is not saved back to the API, then attached again;
                                // because of that, dependents are told of the new state by hand
                                // right after.
                                menuItemCheckbox.setOnCheckedChangeListener(null);
                                // Any value other than "true" in some letter case, null included,
                                // unchecks the box.
                                menuItemCheckbox.setChecked(Boolean.parseBoolean(newValue));
                                menuItemCheckbox.setOnCheckedChangeListener(onCheckedChangeListener);
                                settingChangeManager.notifyChanged(name, menuItemCheckbox.isChecked());
                            }
                        });
                        
                        // Tapping the label toggles the box, which runs the checked listener just
                        // as tapping the box itself does.
                        settingName.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                menuItemCheckbox.toggle();
                            }
                        });

                        menuItemCheckbox.setVisibility(View.VISIBLE);
                        menuItemCheckbox.setOnCheckedChangeListener(onCheckedChangeListener);
                        break;
                    case MULTI_VALUE_SETTING:
                        switch (menuOption.getSettingType())
                        {
                            case OPTIONS_MULTI:
                                final MultiSpinner<Option> settingsorOptionsMulti = 
                                        (MultiSpinner<Option>) menuItem.findViewById(R.id.settingOptionsMulti);
                                settingsorOptionsMulti.setVisibility(View.VISIBLE);
                                // Saves the values of the checked entries in option order, or the
                                // "-none-" marker when nothing is checked.
                                MultiSpinner.SelectedItemsChangeListener listener = 
                                        new MultiSpinner.SelectedItemsChangeListener()
                                {
                                    @Override
                                    public void onItemsSelected(boolean[] selected)
                                    {
                                        if (!canUpdate(menuOption, gai))
                                        {
                                            return;
                                        }
 
                                        // This tests whether any entry is true; an all-false or
                                        // zero-length array stores the "-none-" marker.
                                        if (anySelected(selected))
                                        {
                                            List<String> vals = new ArrayList<String>();
                                            // Entry i maps to option i, so the selected array must
                                            // be as long as the option list it was built from.
                                            for (int i = 0; i < selected.length; i++)
                                            {
                                                if (selected[i])
                                                {
                                                    vals.add(menuOption.getValueOptions().get(i).getValue());
                                                }
                                            }
                                            
                                            // The default is compared as a set, so order and
                                            // repeats do not matter: with options [a, b, c] and
                                            // selection [true, false, true], vals is [a, c]; a
                                            // default set of {c, a} makes this a removal, anything
                                            // else saves "a,c".
                                            Set<String> selectedSet = new HashSet<String>(vals);
                                            
                                            if (selectedSet.equals(menuOption.getDefaultValueAsSet()))
                                            {
                                                removeSetting(gai, menuOption.getSettingName(), menuOption.getDefaultValue(), false);
                                            }
                                            else
                                            {
                                                Setting setting = new Setting();
                                                setting.setName(menuOption.getSettingName());
                                                setting.setValue(flattenList(vals));
                                                updateSetting(gai, setting, false);
                                            }
                                        }
                                        else
                                        {
                                            // An empty selection is always saved as the "-none-"
                                            // marker, never sent as a removal, whatever the
                                            // default is.
                                            Setting setting = new Setting();
                                            setting.setName(menuOption.getSettingName());
                                            setting.setValue("-none-");
                                            updateSetting(gai, setting, false);
                                        }
                                    }};
                                
                                
                                    // Exactly two options give both labels, from Option.toString,
                                    // joined by a comma; any other count gives text such as "3
                                    // options selected". The text is handed to setItems along with
                                    // the options.
                                    String allStringText = menuOption.getValueOptions().size() == 2 ? 
                                            String.valueOf(menuOption.getValueOptions().get(0)) + ", " + 
                                                                   String.valueOf(menuOption.getValueOptions().get(1))
                                          : String.format("%s options selected", menuOption.getValueOptions().size());
                                    settingsorOptionsMulti.setItems(
                                            menuOption.getValueOptions(), 
                                            allStringText);
                                    
                                    // The stored selection is applied before the listener is set,
                                    // so it is not saved again.
                                    applySetting(settingsorOptionsMulti, menuOption);
                                    settingsorOptionsMulti.setOnItemsSelectedListener(listener);
                                    
                                    // Handles pushed values like applySetting, but from the raw
                                    // comma-separated string; the items listener is removed while
                                    // the selection is set and restored after, so a pushed value
                                    // is not saved back.
                                    settingChangeManager.registerValueUpdateListener(menuOption.getSettingName(), new SettingValueChangeListener()
                                    {
                                        @Override
                                        public void valueChanged(String name, String newValue)
                                        {
                                            if (!menuOption.getSettingName().equals(name))
                                            {
                                                Log.debug(SettingsUtil.class, "Not the same setting aborting!");
                                                return;
                                            }
                                            
                                            // Each part is matched by value; a part not among the
                                            // options, such as the "-none-" marker, gives -1 and is
                                            // left out.
                                            List<String> optionsChosen = Splitter.on(',').split(newValue);
                                            
                                            Set<Integer> positionsToSet = new HashSet<Integer>();
                                            for (String value : optionsChosen)
                                            {
                                                Log.debug(SettingsUtil.class, "menu options : {}", menuOption.getValueOptions());
                                                Log.debug(SettingsUtil.class, "menu spinner value : {}", newValue);
                                                
                                                Option option = new Option();
                                                option.setValue(value);
                                                positionsToSet.add(menuOption.getValueOptions().indexOf(option));
                                            }
                                            positionsToSet.remove(-1);
                                            
                                            settingsorOptionsMulti.setOnItemsSelectedListener(null);
                                            settingsorOptionsMulti.setSelection(positionsToSet.toArray(new Integer[positionsToSet.size()]));
                                            settingsorOptionsMulti.setOnItemsSelectedListener(listener);
                                        }
                                    });
                                    
                                    // Tapping the label opens the multi-choice spinner.
                                    settingName.setOnClickListener(new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View view)
                                        {
                                            settingsorOptionsMulti.performClick();
                                        }
                                    });
                                    break;

                            case OPTIONS:
                                final Spinner settingSpinner = (Spinner) menuItem.findViewById(R.id.settingOptions);
                                settingSpinner.setVisibility(View.VISIBLE);
                                // The adapter lists the Option objects themselves, so each item's
                                // text comes from Option.toString and spinner position i is index
                                // i in getValueOptions.
                                settingSpinner.setAdapter(new ArrayAdapter<Option>(
                                        gai.getGyftActivity(),
                                        R.layout.simple_spinner_item,
                                        menuOption.getValueOptions()));
                                    
                                // Applied with animation off before the selection listener below
                                // is attached.
                                applySetting(settingSpinner, menuOption);
                                
                                AdapterView.OnItemSelectedListener changeListener = 
                                        new AdapterView.OnItemSelectedListener()
                                {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                                    {
                                        mLog.debug("multi setting item selected {}, {}", position, id);
                                        if (!canUpdate(menuOption, gai))
                                        {
                                            return;
                                        }
                                        
                                        // The value is looked up by position in the same list the
                                        // adapter shows.
                                        String selectedValue = menuOption.getValueOptions().get(position).getValue();
                                                
                                        // getDefaultValue is dereferenced here, so an OPTIONS row
                                        // needs a non-null default; picking the default sends a
                                        // removal, any other choice saves its value.
                                        if (menuOption.getDefaultValue().equals(selectedValue))
                                        {
                                            removeSetting(gai, menuOption.getSettingName(), menuOption.getDefaultValue(), false);
                                        }
                                        else
                                        {
                                            Setting setting = new Setting();
                                            setting.setName(menuOption.getSettingName());
                                            setting.setValue(menuOption.getValueOptions().get(position).getValue());
                                            updateSetting(gai, setting, false);
                                        }
                                    }
 
                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent)
                                    {
                                        Log.debug(SettingsUtil.class, "nothing selected in spinner");
                                    }
                                };
                                // Moves the spinner to the first option whose value equals the
                                // pushed value, with the selection listener detached so nothing is
                                // saved back; a value that matches no option leaves the spinner
                                // where it is.
                                settingChangeManager.registerValueUpdateListener(menuOption.getSettingName(), new SettingValueChangeListener()
                                {
                                    @Override
                                    public void valueChanged(String name, String newValue)
                                    {
                                        if (!menuOption.getSettingName().equals(name))
                                        {
                                            Log.debug(SettingsUtil.class, "Not the same setting aborting!");
                                            return;
                                        }
                                        
                                        for (int i = 0; i < menuOption.getValueOptions().size(); i++)
                                        {
                                            if (menuOption.getValueOptions().get(i).getValue().equals(newValue))
                                            {
                                                settingSpinner.setOnItemSelectedListener(null);
                                                settingSpinner.setSelection(i, false);
                                                settingSpinner.setOnItemSelectedListener(changeListener);
                                                break;
                                            }
                                        }
 
                                    }
                                });
                                
                                settingSpinner.setOnItemSelectedListener(changeListener);
                                
                                // Tapping the label opens the spinner's list of choices.
                                settingName.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        settingSpinner.performClick();
                                    }
                                });
                                break;

                            // Other setting types get no widget, only the label.
                            default:
                                break;
                        }

                    // Control from the multi-value case reaches this default as well and leaves
                    // the switch.
                    default:
                        break;
                }
                // Every row is added to its section body, whatever its type.
                settingsBody.addView(menuItem);
            }
        }
        // Once every row is registered, the rows that depend on a switch start in its state.
        for (Section section : settingScreen.getSections())
        {
            for (MenuOption menuOption : section.getMenuOptions())
            {
                if (menuOption.getObjectType() == MenuOption.ObjectType.BOOLEAN_SETTING)
                {
                    // The state comes from the cache or, when nothing is cached, from the option's
                    // default read as a boolean.
                    settingChangeManager.notifyChanged(menuOption.getSettingName(), getSettingWithDefaults(menuOption).getValueAsBool());
                }
            }
        }
    }

    /**
     * Delegates to SettingsConfigLoader with the given context.
     */
    public static SettingScreen getRootScreen(Context context)
    {
        return SettingsConfigLoader.load(context);
    }
    
    /**
     * Returns false when the activity reports no connectivity, after handing the option's
     * cached-or-default value to the manager's value-update path under the setting's name, the key
     * the rows' value listeners are registered under. Each caller in this class then returns
     * without saving.
     */
    public static boolean canUpdate(MenuOption menuOption, GyftActivityInterface gai)
    {
        if (!gai.hasConnectivity())
        {
            Setting setting = getSettingWithDefaults(menuOption);
            settingChangeManager.valueUpdated(setting.getName(), setting.getValue());
            return false;
        }
        return true;
    }

    /**
     * Same as the four-argument form with fireChange true, for callers outside the widgets whose
     * rows must be told of the new value.
     */
    public static void removeSetting(GyftActivityInterface gai, String name, String value)
    {
        removeSetting(gai, name, value,true);
    }
    
    /**
     * Records the given value in the cache under the name instead of deleting the entry, so
     * getSetting keeps returning it, then asks the API service to remove the setting. The widget
     * listeners here pass the option's default as the value and fireChange false.
     */
    public static void removeSetting(GyftActivityInterface gai, String name, String value, boolean fireChange)
    {
        Setting setting = new Setting();
        setting.setName(name);
        setting.setValue(value);
        SETTINGS_CACHE.put(name,setting);
        Log.debug(SettingsUtil.class, "current settings: {}", SETTINGS_CACHE);
        gai.getApiService().removeSetting(name);
        if (fireChange)
        {
            settingChangeManager.valueUpdated(name, value);    
        }
    }

    /**
     * Replaces the whole cache with the given settings and pushes each value to the manager;
     * synchronized so two resets cannot interleave their clear and fill. An empty collection
     * leaves the cache empty with no pushes, and for a repeated name the last one stays cached
     * though each is pushed.
     */
    public static synchronized void resetSettingsCache(Collection<Setting> settings)
    {
        SETTINGS_CACHE.clear();
        for (Setting setting : settings)
        {
            SETTINGS_CACHE.put(setting.getName(), setting);
            settingChangeManager.valueUpdated(setting.getName(), setting.getValue());
        }
        isCached = true;
    }


    /**
     * Returns null for a name never cached; getSettingWithDefaults supplies the option's default
     * in that case.
     */
    public static Setting getSetting(String settingName)
    {
        return SETTINGS_CACHE.get(settingName);
    }

    /**
     * Same as the three-argument form with valueChange true, so rows showing this setting are
     * pushed the new value.
     */
    public static void updateSetting(GyftActivityInterface gai, Setting setting)
    {
        updateSetting(gai, setting, true);
    }
    
    /**
     * The default-backed Setting is built fresh and not put in the cache, so getSetting still
     * returns null for that name afterwards.
     */
    private static Setting getSettingWithDefaults(MenuOption menuOption)
    {
        Setting setting = getSetting(menuOption.getSettingName());

        if (setting == null)
        {
            setting = new Setting();
            setting.setName(menuOption.getSettingName());
            setting.setValue(menuOption.getDefaultValue());
        }
        return setting;
    }
    

    /**
     * Writes to the cache before calling the API service, so getSetting sees the new value as soon
     * as this returns. Widget listeners pass false because their widget already shows the value
     * and pushing it would only reset the same widget.
     */
    public static void updateSetting(GyftActivityInterface gai, Setting setting, boolean valueChange)
    {
        SETTINGS_CACHE.put(setting.getName(), setting);
        Log.debug(SettingsUtil.class, "current settings: {}", SETTINGS_CACHE);
        gai.getApiService().updateSetting(setting);
        if (valueChange)
        {
            settingChangeManager.valueUpdated(setting.getName(), setting.getValue());
        }
    }


    /**
     * Returns the map's live values view rather than a copy: later puts and clears show through
     * it, and iterating it does not throw on concurrent change.
     */
    public static Collection<Setting> getCachedSettings()
    {
        return SETTINGS_CACHE.values();
    }

    /**
     * Adds a listener under the group's dependsOn name to a map the caller owns; it enables or
     * disables the given view, or each direct child when the view is a ViewGroup. A group with no
     * dependsOn adds nothing, and since this map is not the shared manager, the caller must fire
     * these listeners itself.
     */
    public static void registerSettingChangedListener(Map<String, List<SettingChangeListener>> dependents, SettingGroup settingGroup, final View view)
    {
        if (!Strings.isNullOrEmpty(settingGroup.getDependsOn()))
        {
            List<SettingChangeListener> dependencies = dependents.get(settingGroup.getDependsOn());
            // The list for a name is created on first use and shared by later groups with the same
            // dependsOn.
            if (dependencies == null)
            {
                dependencies = new ArrayList<SettingChangeListener>();
                dependents.put(settingGroup.getDependsOn(), dependencies);
            }
            dependencies.add(new SettingChangeListener()
            {
                
                @Override
                public void change(String name, boolean enable)
                {
                    
                    if (view instanceof ViewGroup)
                    {
                        ViewGroup viewGroup = (ViewGroup) view;
                        for (int i = 0; i < viewGroup.getChildCount(); i++)
                        {
                            View child = viewGroup.getChildAt(i);
                            // Spinners are only logged here; they are enabled or disabled like any
                            // other child.
                            if (child instanceof Spinner)
                            {
                                Log.debug(SettingsUtil.class, "changing spinner enabled state");
                            }
                            child.setEnabled(enable);
                        }
                    }
                    else
                    {
                        view.setEnabled(enable);
                    }
                }
            });
        }
    }


    /**
     * 
     * This essentially wipes the listeners out for a given screen
     * 
     * @param rootScreen the root screen we will remove all the listeners for
     */
    public synchronized static void unbindScreenFromNotificationManager(SettingScreen rootScreen)
    {
        // A null screen is ignored.
        if (rootScreen == null)
        {
            return;
        }
        
        for (Section section : rootScreen.getSections())
        {
            for (MenuOption option : section.getMenuOptions())
            {
                // Options with a null or empty setting name are skipped.
                if (Strings.isNullOrEmpty(option.getSettingName()))
                {
                    continue;
                }
                // Passes each option's own setting name, the key its value-update listeners were
                // registered under; change listeners were keyed by dependsOn names instead.
                settingChangeManager.deregisterListenersForName(option.getSettingName());
            }
        }
    }
}
