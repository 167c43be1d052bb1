/*
 * Shared UI helpers for screens reached through GyftActivityInterface: a dp-to-pixel conversion
 * and a set of alert dialogs for account and server errors. handleErrors inspects a GyftResponse,
 * picks one dialog and returns whether it did so, so callers can fall back to their own handling
 * on false. Most dialog methods first check that the activity exists and is not dying. Their
 * button and dismiss callbacks call back into the same interface for logout, support mail, API
 * calls or fragment changes.
 */
package com.ixlenex.android.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.login.ForgotPasswordFragment;
import com.ixlenex.android.activities.settings.AuthHelper;
import com.ixlenex.android.ajax.response.EmailResponse;
import com.ixlenex.android.ajax.response.GyftResponse;
import com.ixlenex.android.util.callback.GyftAjaxCallback;

public class DisplayUtil {

    private static final Log  mLog              = Log.getLogger(DisplayUtil.class);

    private DisplayUtil() {
        //Intentionally empty
    }

    /**
     * Scales dp by the display density and rounds to the nearest pixel. For example, 16 dp at
     * density 1.5 gives 24.0 and returns 24, and 10 dp at density 2.625 gives 26.25 and returns
     * 26.
     */
    public static int convertDpToPixels(int dp, Context context) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
        return Math.round(px);

    }

    /**
     * Returns true when the response maps to one of the dialogs below, and false otherwise,
     * including when activityInterface is null. The first three branches match the error type
     * alone, whatever the status; the later ones also require API_ERROR or USER_ERROR. So a
     * response with USER_BLOCKED and USER_ERROR status is not handled.
     */
    public static boolean handleErrors(GyftResponse response, GyftActivityInterface activityInterface) {
        if (activityInterface != null) {
            if (response.getError() == GyftResponse.ErrorType.UNAUTHORIZED) {
                showAccountLoggedOutDialog(activityInterface, response.getErrorMessage(), android.R.string.ok);
                return true;
            } else if (response.getError() == GyftResponse.ErrorType.ACCOUNT_BLOCKED) {
                showAccountLoggedOutDialog(activityInterface, response.getErrorMessage(), android.R.string.ok);
                return true;
            } else if (response.getError() == GyftResponse.ErrorType.SESSION_EXPIRED) {
                // Session expiry reuses the logout dialog but labels its button with the sign-in
                // text.
                showAccountLoggedOutDialog(activityInterface, response.getErrorMessage(), R.string.signInCaps);
                return true;
            } else if (GyftResponse.Status.API_ERROR == response.getStatus() && response.getError() == GyftResponse.ErrorType.USER_BLOCKED) {
                showAccountSuspendedDialog(activityInterface, response.getErrorMessage());
                return true;
            } else if (GyftResponse.Status.USER_ERROR == response.getStatus() && response.getError() == GyftResponse.ErrorType.SENDER_BLOCKED) {
                showCardSenderSuspendedDialog(activityInterface, response.getErrorMessage());
                return true;
            } else if (GyftResponse.Status.API_ERROR == response.getStatus() && response.getError() == GyftResponse.ErrorType
                    .VERSION_OUT_OF_DATE) {
                showOutOfDateVersionDialog(activityInterface, response.getErrorMessage());
                return true;
            } else if (GyftResponse.Status.USER_ERROR == response.getStatus() && response.getError() == GyftResponse.ErrorType
                    .EMAIL_NOT_VERIFIED) {
                showEmailVerificationDialog(activityInterface, response.getErrorMessage());
                return true;
            } else if (GyftResponse.Status.USER_ERROR == response.getStatus() && response.getError() == GyftResponse.ErrorType
                    .FORCED_PASSWORD_RESET) {
                showForceResetPasswordDialog(activityInterface, response.getErrorMessage());
                return true;
            }
        }
        return false;
    }

    /**
     * Shows an error dialog whose dismissal, by the button or any other way, tags a force logout
     * event and logs the user out. The button itself only dismisses, and that triggers the
     * listener.
     */
    public static void showAccountLoggedOutDialog(final GyftActivityInterface activityInterface, String message, @StringRes int confirmButton) {
        if (activityInterface.getGyftActivity() != null && !activityInterface.getGyftActivity().isActivityDying()) {
            try {
                new AlertDialog.Builder(activityInterface.getGyftActivity()).setTitle(R.string.dialog_title_error)
                        .setMessage(message).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        // The event is tagged before logout is called.
                        activityInterface.getGyftActivity().getAnalyticsManager().tagEvent("force logout", activityInterface.getAuthenticationManager());
                        AuthHelper.from(activityInterface).logout();
                        dialog.dismiss();
                    }
                }).setPositiveButton(confirmButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            } catch (WindowManager.BadTokenException ex) {
                mLog.error("Unable to add window Exception", ex);
            }
        }
    }

    /**
     * Offers to contact support with the account-suspended subject, or to close with Later;
     * nothing is shown when the activity is missing or dying.
     */
    public static void showAccountSuspendedDialog(final GyftActivityInterface gyftActivityInterface, String message) {
        if (gyftActivityInterface.getGyftActivity() != null && !gyftActivityInterface.getGyftActivity().isActivityDying()) {
            new AlertDialog.Builder(gyftActivityInterface.getGyftActivity()).setTitle(R.string.accountSuspendedTitle)
                    .setMessage(message).setPositiveButton(R.string.dialog_button_contact_support, new DialogInterface
                    .OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SupportUtil.startSupportIntent(gyftActivityInterface.getGyftActivity(),
                            gyftActivityInterface.getGyftActivity().getString(R.string.accountSuspendedSupportSubject), null);
                    dialog.dismiss();
                }
            }).setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Same layout as showAccountSuspendedDialog, but with the sender-suspended title and support
     * subject.
     */
    public static void showCardSenderSuspendedDialog(final GyftActivityInterface gyftActivityInterface, String message) {
        if (gyftActivityInterface.getGyftActivity() != null && !gyftActivityInterface.getGyftActivity().isActivityDying()) {
            new AlertDialog.Builder(gyftActivityInterface.getGyftActivity()).setTitle(R.string.senderAccountSuspendedTitle)
                    .setMessage(message).setPositiveButton(R.string.dialog_button_contact_support, new DialogInterface
                    .OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SupportUtil.startSupportIntent(gyftActivityInterface.getGyftActivity(),
                            gyftActivityInterface.getGyftActivity().getString(R.string.senderAccountSuspendedSupportSubject), null);
                    dialog.dismiss();
                }
            }).setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }

    }

    /**
     * The dialog is not cancelable, so the user must pick a button. Resend dismisses first, then
     * asks the API service to resend the verification email, and shows a toast only on success; OK
     * just dismisses.
     */
    public static void showEmailVerificationDialog(final GyftActivityInterface gyftActivityInterface, String message) {
        if (gyftActivityInterface.getGyftActivity() != null && !gyftActivityInterface.getGyftActivity().isActivityDying()) {
            new AlertDialog.Builder(gyftActivityInterface.getGyftActivity()).setTitle(R.string.dialog_title_email_required)
                    .setMessage(message).setCancelable(false).setNeutralButton(R.string.dialog_button_resend_email, new DialogInterface
                                                                                       .OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    gyftActivityInterface.getGyftActivity().getApiService().resendPrimaryEmailValdation(new GyftAjaxCallback<EmailResponse>() {
                        @Override
                        public void onSuccess(EmailResponse response) {
                            GyftToast.makeText(gyftActivityInterface.getGyftActivity(), R.string.toast_email_verification_sent, Toast
                                    .LENGTH_LONG).show();
                        }
                    });
                }
            }).setPositiveButton(android.R.string.ok, new DialogInterface
                    .OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    /**
     * On dismissal this dialog tags a force logout event. It starts the forgot-password flow
     * through AuthHelper when the user is still authenticated, then replaces the content with
     * ForgotPasswordFragment either way. The positive button only dismisses.
     */
    public static void showForceResetPasswordDialog(final GyftActivityInterface gyftActivityInterface, String message) {
        new AlertDialog.Builder(gyftActivityInterface.getGyftActivity()).setTitle(R.string.dialog_title_error)
                .setMessage(message).setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                gyftActivityInterface.getGyftActivity().getAnalyticsManager().tagEvent("force logout", gyftActivityInterface.getAuthenticationManager());
                if (gyftActivityInterface.getAuthenticationManager().isAuthenticated()) {
                    AuthHelper.from(gyftActivityInterface).forgotPassword();
                }
                FragmentUtil.replaceContentFragment(gyftActivityInterface.getGyftActivity().getSupportFragmentManager(), new ForgotPasswordFragment());
                dialog.dismiss();
            }
        }).setPositiveButton(R.string.forgotPasswordDialogOption, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Plain error dialog that cannot be cancelled, with an OK button. Nothing is shown for a null
     * interface or for a missing or dying activity, and handleErrors does not call this method.
     */
    public static void showGenericServerError(GyftActivityInterface gyftActivityInterface, String message) {
        if (gyftActivityInterface != null) {
            if (gyftActivityInterface.getGyftActivity() != null && !gyftActivityInterface.getGyftActivity().isActivityDying()) {
                new AlertDialog.Builder(gyftActivityInterface.getGyftActivity()).setTitle(R.string.dialog_title_error)
                        .setMessage(message).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface
                                                                                            .OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        }
    }

    /**
     * The upgrade button opens the store listing from IntentUtil. If starting it throws, it tries
     * the store's web page in a browser, and a second failure is ignored. When IntentUtil returns
     * null nothing opens, and the dialog is dismissed in every case.
     */
    public static void showOutOfDateVersionDialog(final GyftActivityInterface gyftActivityInterface, String message) {
        if (gyftActivityInterface.getGyftActivity() != null && !gyftActivityInterface.getGyftActivity().isActivityDying()) {
            new AlertDialog.Builder(gyftActivityInterface.getGyftActivity()).setTitle(R.string.outOfDateVersionTitle)
                    .setMessage(message).setPositiveButton(R.string.dialog_button_upgrade_app, new DialogInterface
                    .OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent googlePlayIntent = IntentUtil.getGooglePlayIntent(gyftActivityInterface.getGyftActivity());
                    if (googlePlayIntent != null) {
                        try {
                            gyftActivityInterface.getGyftActivity().startActivity(googlePlayIntent);
                        } catch (Exception e) {
                            try {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                browserIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ixlenex.android"));
                                gyftActivityInterface.getGyftActivity().startActivity(browserIntent);
                            } catch (Exception e2) {
                                //nothing
                            }
                        }
                    }
                    dialog.dismiss();
                }
            }).setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }


}
