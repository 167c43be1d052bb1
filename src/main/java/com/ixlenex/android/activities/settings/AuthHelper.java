/*
 * Launches the authentication screens for a forgotten password or for logout from the activity
 * that the given interface exposes. After starting logout it shows a short signed-out toast.
 * Instances come only from from(), which runs dependency injection on each new object.
 */
package com.ixlenex.android.activities.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.ixlenex.android.R;
import com.ixlenex.android.preferences.AuthenticationManager;
import com.ixlenex.android.util.GyftActivityInterface;
import com.ixlenex.android.util.GyftApplication;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.IntentUtil;

import javax.inject.Inject;

public class AuthHelper {

    private GyftActivityInterface mContext;

    @Inject
    AuthenticationManager mAuthenticationManager;

    @Inject
    SharedPreferences mSharedPreferences;

    private AuthHelper(GyftActivityInterface context) {
        mContext = context;
        // Injection runs in the constructor, so every instance returned by from() has its injected
        // fields set before use.
        GyftApplication.component().inject(this);
    }

    public void forgotPassword() {
        Intent intent = IntentUtil.getAuthenticationIntentForForgotPassword(mContext.getGyftActivity());
        mContext.getGyftActivity().startActivity(intent);
    }

    public void logout() {
        Intent intent = IntentUtil.getAuthenticationIntentForLogout(mContext.getGyftActivity());
        mContext.getGyftActivity().startActivity(intent);
        GyftToast.makeText(mContext.getGyftActivity(), R.string.toast_signed_out, Toast.LENGTH_SHORT).show();
    }

    public static AuthHelper from(GyftActivityInterface context) {
        return new AuthHelper(context);
    }
}
