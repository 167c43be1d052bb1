/*
 * Keeps two per-setting-name registries of callbacks, one for on/off listeners and one for
 * string-value listeners, each a concurrent map of concurrent sets. Callers register under a name,
 * then call notifyChanged or valueUpdated with that same name to reach every listener currently
 * registered for it. A name with no registrations is silently ignored. Deregistration removes a
 * name's whole set at once, not single listeners.
 */
package com.ixlenex.android.ajax.config;

import com.ixlenex.android.util.Log;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SettingChangeNotificationManager {

    private static final Log mLog = Log.getLogger(SettingChangeNotificationManager.class);

    /**
     * Maps setting name to its on/off listeners; the sets come from ConcurrentHashMap.newKeySet,
     * so iterating them during a notify tolerates adds from other threads.
     */
    final Map<String, Set<SettingChangeListener>> listeners = new ConcurrentHashMap<>();
    final Map<String, Set<SettingValueChangeListener>> valueChangeListeners = new ConcurrentHashMap<>();

    public void deregisterListenersForName(String name) {
        deregisterValueUpdateListenersForName(name);
        deregisterChangeListenersForName(name);
    }

    public void deregisterChangeListenersForName(String settingName) {
        Set<SettingChangeListener> removeSet = listeners.remove(settingName);
        // remove returns null when nothing was registered under the name, hence the zero count.
        mLog.debug("removed {} change listeners", (removeSet == null) ? 0 : removeSet.size());
    }

    public void deregisterValueUpdateListenersForName(String settingName) {
        Set<SettingValueChangeListener> removeSet = valueChangeListeners.remove(settingName);
        mLog.debug("removed {} value change listeners", (removeSet == null) ? 0 : removeSet.size());
    }

    public void notifyChanged(String settingName, boolean enabled) {
        synchronized (settingName) {
            Set<SettingChangeListener> listenerSet = listeners.get(settingName);
            if (listenerSet == null) {
                // no registered listeners for this settingName
                return;
            }
            for (SettingChangeListener l : listenerSet) {
                l.change(settingName, enabled);
            }
        }
    }

    public void registerChangeListener(String settingName, SettingChangeListener listener) {
        synchronized (settingName) {
            Set<SettingChangeListener> listenerSet = listeners.get(settingName);
            if (listenerSet == null) {
                // computeIfAbsent is atomic, so two racing first registrations for a name share
                // one set rather than one replacing the other.
                listenerSet = listeners.computeIfAbsent(settingName, k -> ConcurrentHashMap.newKeySet());
            }
            // Set semantics make registering the same listener twice a no-op.
            listenerSet.add(listener);
        }
    }

    public void registerValueUpdateListener(String settingName, SettingValueChangeListener listener) {
        Set<SettingValueChangeListener> listenerSet = valueChangeListeners.get(settingName);
        if (listenerSet == null) {
            listenerSet = valueChangeListeners.computeIfAbsent(settingName, k -> ConcurrentHashMap.newKeySet());
        }
        listenerSet.add(listener);
    }

    public void valueUpdated(String settingName, String value) {
        Set<SettingValueChangeListener> listenerSet = valueChangeListeners.get(settingName);
        if (listenerSet == null) {
            // no registered listeners for this key
            return;
        }
        // Listeners run on the caller's thread, in the set's unspecified order.
        for (SettingValueChangeListener l : listenerSet) {
            l.valueChanged(settingName, value);
        }
    }
}
