package com.evdenor.manager;

import android.content.Context;
import android.content.Intent;

import app.push.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Push message dispatcher INSTANCE
 *
 * Received push messages are sent to all listeners registered using this
 * Dispatcher
 *
 */
public enum PushMessageDispatcher {

    /**
     * As an enum constant, INSTANCE is created once by the JVM, so every caller shares one
     * listener list.
     */
    INSTANCE;

    /**
     * CopyOnWriteArrayList lets listeners add or remove themselves during dispatch. Each loop
     * walks the snapshot taken when it began, so such changes apply from the next message on.
     */
    public List<PushMessageListener> listeners = new CopyOnWriteArrayList<>();

    public void dispatchPushMessage(Context inContext, Intent inIntent) {
        Logger.verbose("PIOPushH hPM intent hasExtra" +
                "(EvdeNorConstants.PUSH_KEY_EVENT_ACTION) #2");
        if (listeners != null) {
            // Listeners run on the caller's thread in registration order. An exception thrown by
            // one listener stops the remaining ones for that message.
            for (PushMessageListener listener : listeners) {
                listener.onPushMessageReceived(inContext, inIntent);
            }
        }
    }

    /**
     * Adds the {@link PushMessageListener} to the list of registered
     * listeners if not already added
     *
     * @param messageListener Listener to Push Message Status Callbacks
     */
    public void addListener (PushMessageListener messageListener) {
        Logger.verbose("PIOPushH rPML");
        // Duplicates are judged by equals.
        if (listeners != null && !listeners.contains(messageListener)) {
            listeners.add(messageListener);
        }
    }

    /**
     * Removes the {@link PushMessageListener} from the list of registered
     * listeners
     *
     * @param messageListener Listener to Push Message Status Callback
     */
    public void removeListener (PushMessageListener messageListener) {
        if (listeners != null) {
            listeners.remove(messageListener);
        }
    }

    /**
     * Checks if the mentioned {@link PushMessageListener} is present in the
     * registered listener's list or not
     *
     * @param messageListener Listener to Push Message Status Callback
     * @return true if mentioned instance exists, false otherwise
     */
    public boolean hasListener (PushMessageListener messageListener) {
        boolean hasListener = false;
        if (listeners != null && listeners.contains(messageListener)) {
            hasListener = true;
        }
        return hasListener;
    }

    /**
     * Push message listener to receive Push Message
     */
    public interface PushMessageListener {

        /**
         * Callback to receive Push Message
         *
         * @param inContext Context received
         * @param inIntent Payload received in Intent form
         */
        public void onPushMessageReceived (Context inContext,
                                           Intent inIntent);
    }
}
