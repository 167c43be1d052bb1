/*
 * Tracks a ready flag for each registered view and tells one listener only when the form changes
 * between all ready and not all ready. Views enter through registerField and report through
 * notifyFieldStatusChanged, and validateFormFields runs full validation over the same views.
 */
package com.ixlenex.android.widget;

import android.view.View;

import com.andreabaccega.widget.FormEditText;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FieldReadyNotifier {

    private Map<View, Boolean> statusMap = new ConcurrentHashMap<>();
    private final FieldStatusChangeListener listener;
    private boolean readyState;

    public FieldReadyNotifier(FieldStatusChangeListener listener) {
        if (listener == null){
            throw new RuntimeException("listener cant be null");
        }
        this.listener = listener;
    }

    public synchronized void notifyFieldStatusChanged(View view, boolean isReady) {
        statusMap.put(view, isReady);

        // A report equal to the overall state cannot change it: with the form not ready, another
        // false changes nothing, so the scan is skipped.
        if(readyState == isReady){
            return;
        }
        boolean fillOut = true;
        for (Map.Entry<View, Boolean> entry : statusMap.entrySet()) {
            fillOut = fillOut && (entry.getValue());
        }
        if(fillOut != readyState) {
            readyState = fillOut;
            listener.statusChange(fillOut);
        }

    }

    public void registerField(View view) {
        // A new field starts not ready, so a form that was ready drops to not ready and the
        // listener receives false.
        statusMap.put(view, false);
        notifyFieldStatusChanged(view, false);
    }

    public boolean validateFormFields() {
        boolean isValid = true;
        for(View view : statusMap.keySet()){
            if (view instanceof FormEditText){
                FormEditText formEditText = (FormEditText) view;
                // every field is tested, so each one shows its own error
                isValid = formEditText.testValidity() && isValid;
            }

        }
        return isValid;
    }
}
