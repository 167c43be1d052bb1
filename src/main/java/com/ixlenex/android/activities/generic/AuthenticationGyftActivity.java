/*
 * Abstract activity base that signs a user in or up through Facebook or Google, links either
 * account to an existing profile, and logs the user out. Both providers end in login(), which
 * posts the provider token to the backend once the fraud platform callback fires; a LOGIN_ERROR
 * reply hands over to a RegistrationHandler that builds a Registration and sends it through
 * register(), where name, email or mobile prompts collect missing fields. Success on either path
 * runs doSignInSuccess, which stores the session, loads the profile and calls the subclass's
 * onAuthenticationComplete. The Google path runs an AppAuth authorization request,
 * onActivityResult, a token exchange and id-token verification on a one-thread executor, sharing
 * state through tokenVerifyUtil, authorizationService and mEntryPoint. onCreate must run before
 * any Facebook login, because Facebook results reach their callbacks only through mCallbackManager
 * in onActivityResult.
 */
package com.ixlenex.android.activities.generic;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.api.services.people.v1.PeopleService;
import com.google.api.services.people.v1.model.Date;
import com.google.api.services.people.v1.model.Person;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.andreabaccega.widget.FormEditText;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.api.client.auth.oauth2.BearerToken;
import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.googleapis.auth.oauth2.GoogleIdToken;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.add.MaterialDialogHelper;
import com.ixlenex.android.ajax.config.SettingsUtil;
import com.ixlenex.android.ajax.request.LinkToFacebookRequest;
import com.ixlenex.android.ajax.request.LinkToGoogleRequest;
import com.ixlenex.android.ajax.response.AuthenticationResponse;
import com.ixlenex.android.ajax.response.GyftResponse;
import com.ixlenex.android.ajax.response.ProfileResponse;
import com.ixlenex.android.ajax.response.UpdatedResponse;
import com.ixlenex.android.ajax.response.details.AuthenticationDetails;
import com.ixlenex.android.ajax.response.details.Registration;
import com.ixlenex.android.models.FormError;
import com.ixlenex.android.models.Gender;
import com.ixlenex.android.models.authentication.GoogleProfile;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.DisplayUtil;
import com.ixlenex.android.util.FormErrorsHandler;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.PlayServicesUtil;
import com.ixlenex.android.util.RegistrationHandler;
import com.ixlenex.android.util.StringUtil;
import com.ixlenex.android.util.androidtranscoder.GoogleTokenVerifyUtil;
import com.ixlenex.android.util.callback.GenericCallback;
import com.ixlenex.android.util.callback.GyftAjaxCallback;
import com.ixlenex.android.util.callback.PermissionCallback;
import com.ixlenex.android.util.callback.StringCallback;
import com.ixlenex.android.util.core.ImmutableMap;
import com.ixlenex.android.util.core.Strings;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import push.PushManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenResponse;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public abstract class AuthenticationGyftActivity extends GyftActivity
{

    private static final int FACEBOOK_SIGN_IN_REQUEST_CODE = 64206;
    /**
     * Request code passed with the AppAuth authorization intent; onActivityResult compares against
     * it to route the Google result to handleGoogleAuthorizationResp.
     */
    private static final int GOOGLE_SIGN_IN_REQUEST_CODE = 57;
    /**
     * Request code onActivityResult checks to log that the security provider installer did not
     * succeed; protected so subclasses can start that dialog with the same code.
     */
    protected final int ERROR_DIALOG_REQUEST_CODE = 1;

    /**
     * Where the current flow started. It is only overwritten by a non-null entry point, so it
     * keeps its previous value across later calls; "signup" makes the Google path register without
     * asking, and "profileLink" makes processGTokenPayload hand the Google id to
     * prifileLinkcallback instead of logging in.
     */
    private String mEntryPoint;

    /**
     * Set to null whenever a login or registration reaches success or error, so no earlier
     * callback survives a finished attempt.
     */
    private GenericCallback mGenericCallback;
    private AccessTokenTracker mAccessTokenTracker;
    /**
     * Facebook callback manager created in onCreate; the login callbacks are registered against it
     * and onActivityResult forwards every result to it, which is how a Facebook login result
     * reaches onSuccess, onCancel or onError.
     */
    private CallbackManager mCallbackManager;
    private boolean mIntentInProgress;
    private boolean mSignInClicked;

    /**
     * Starts a Facebook login whose success is sent to login(); signup decides what happens when
     * the backend knows no such user: true registers straight away, false first asks the user in a
     * dialog. With no connectivity nothing is registered or started.
     */
    private void authWithFacebookWorkflowStart(final boolean signup)
    {

        if (!hasConnectivity()) return;

        // The callback is registered before the login starts so the result forwarded from
        // onActivityResult has a handler waiting.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel()
            {


                mLog.debug("on cancel");
                // A cancelled login is only tagged for analytics; no message is shown to the user.
                mAnalyticsManager.tagEvent("social connection failed", mAuthenticationManager,
                        new ImmutableMap.Builder()
                                .put("label", mEntryPoint)
                                .put("type", "facebook")
                                .put("value", "user cancelled")

                                .build());

            }

            @Override
            public void onError(FacebookException exception)
            {
                mLog.debug("exception {}", exception.toString());
                mAnalyticsManager.tagEvent("social connection failed", mAuthenticationManager,
                        new ImmutableMap.Builder()
                                .put("screen", mEntryPoint)
                                .put("type", "facebook")

                                .build());
                GyftToast.makeText(getApplicationContext(), R.string.error_signing_up, Toast.LENGTH_LONG).show();

            }

            @Override
            public void onSuccess(final LoginResult loginResult)
            {
                mLog.debug("login result {}", loginResult.toString());

                // The fraud platform session id travels with the Facebook token and user id so the
                // backend receives all three in one login request.
                final AuthenticationDetails authenticationDetails = new AuthenticationDetails();
                authenticationDetails.setDalsaLioSessionId(mDalsaLioFraudPlatform.getSessionId());

                authenticationDetails.setFacebookAccessToken(loginResult.getAccessToken().getToken());
                authenticationDetails.setFacebookId(loginResult.getAccessToken().getUserId());

                // The progress dialog is built but not shown here; login() sets its title and
                // hands it to the API manager.
                final MaterialDialog dialog =
                        MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(getGyftActivity()), Theme.LIGHT,
                                R.string.please_wait, false).progress(true, 0).build();

                // Runs only when login() receives a USER_ERROR with LOGIN_ERROR, meaning the
                // backend has no account for this Facebook user.
                final RegistrationHandler registrationHandler = new RegistrationHandler()
                {
                    @Override
                    public void doRegistration(final String errorMessage)
                    {
                        // The signup flag is captured from the caller, so a flow started from the
                        // sign-up screen registers without a confirmation dialog.
                        if (signup)
                        {
                            AuthenticationGyftActivity.this.registerWithFacebook(loginResult);

                        }
                        else
                        {
                            // From any other entry point the user must confirm account creation;
                            // cancelling only closes the dialog and leaves the user signed out.
                            new AlertDialog.Builder(AuthenticationGyftActivity.this)
                                    .setTitle(R.string.dialog_title_error)
                                    .setMessage(R.string.dialog_message_create_account_facebook)
                                    .setPositiveButton(R.string.create_account, new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i)
                                        {
                                            AuthenticationGyftActivity.this.registerWithFacebook(loginResult);
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i)
                                        {
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .show();

                        }

                    }
                };
                // The login result is handled as a Facebook connection, so doSignInSuccess records
                // Facebook as the primary social connection.
                login(dialog, authenticationDetails, registrationHandler,
                        Constants.SharedPrefKeys.Auth.SocialConnection.Facebook);
            }
        });

        // Log out of any current Facebook session before starting a new login
        if (Optional.ofNullable(LoginManager.getInstance()).isPresent())
        {
            // Logging out first makes the following login start from no cached Facebook session.
            LoginManager.getInstance().logOut();
        }

        // The email permission is requested here so registerWithFacebook can read the address from
        // the Graph API response.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email", "user_friends"));

    }

    /**
     * Finishes a login or registration: stores the backend session, marks the connection used,
     * fetches the user profile, merges it into the stored Profile and calls
     * onAuthenticationComplete(true). register tells analytics whether this was a sign-up or a
     * login.
     */
    private void doSignInSuccess(final Constants.SharedPrefKeys.Auth.SocialConnection connectionUsed,
                                 final AuthenticationResponse authenticationResponse,
                                 final boolean register
    )
    {
        mLog.debug("doSignInSuccess");

        mGenericCallback = null;

        // Session id, authentication key and user id are saved before the profile request, since
        // that request runs as the authenticated user.
        mAuthenticationManager.save(
                authenticationResponse.getDetails().getSession().getId(),
                authenticationResponse.getDetails().getSession().getAuthenticationKey(),
                authenticationResponse.getDetails().getId()
        );

        mAuthenticationManager.setPrimarySocialConnection(connectionUsed);

        final MaterialDialog materialDialog =
                MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(getGyftActivity())
                                .title(R.string.progress_dialog_retrieving_profile), Theme.LIGHT,
                        R.string.please_wait, false).progress(true, 0).show();

        mGyftApiManager.getUserProfile(materialDialog, new GyftAjaxCallback<ProfileResponse>(this)
        {
            @Override
            public void onSuccess(ProfileResponse profileResponse)
            {
                FirebaseCrashlytics.getInstance();

                final Profile profile = Profile.load(getContext());

                // The server profile overwrites the locally stored one; the picture URL is added
                // afterwards because it comes from the Google token payload, not from the server.
                profile.replaceWith(profileResponse.getDetails());
                try
                {
                    // The URL was written to shared preferences by processGTokenPayload; for a
                    // Facebook sign-in this reads whatever Google URL is stored there, or null
                    // when none is.
                    profile.setProfilePicLink(
                            mSharedPreferences.getString("google.profilepicURL", null));

                } catch (Exception pE)
                {
                    mLog.error("Profile Pic URL retrival failed", pE);
                }

                profile.save();

                // Crash reports from here on are keyed by the user's email.
                FirebaseCrashlytics.getInstance().setUserId(profile.getEmail());

                tagLoginOrRegisterEvent(connectionUsed, profile, register);

                PlayServicesUtil.getInstance(AuthenticationGyftActivity.this)
                        .checkIfRegisteredForGCM();

                mLog.debug("doSignInSuccess");
                // Called only after the profile has been saved, so subclasses can read the stored
                // Profile in onAuthenticationComplete.
                onAuthenticationComplete(true);
            }
        });
    }

    /**
     * Fetches gender and birthday for the given Google profile.
     */

    private void fetchGoogleProfilePersonalData(final GoogleProfile mGoogleProfile, String accessToken)
    {

        try
        {

            Credential credential = new Credential(BearerToken.authorizationHeaderAccessMethod()).setAccessToken(accessToken);
            PeopleService.Builder builder = new
                    PeopleService.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credential);
            builder.setApplicationName(getString(R.string.app_name));
            PeopleService service = builder.build();
            // Both the resource name and the requested person fields come from string resources,
            // so changing which fields are fetched needs no code change.
            Person me = service.people().get(getString(R.string.google_person_rsource_name)).setPersonFields(
                    getString(R.string.google_person_personal_fld)).execute();
            if (me != null)
            {
                if (me.getGenders() != null && me.getGenders().size() > 0)
                    mGoogleProfile.setGender(Gender.byStringName(me.getGenders().get(0).getValue()));
                if (me.getBirthdays() != null && me.getBirthdays().size() > 0)
                {
                    Date lDate = me.getBirthdays().get(0).getDate();
                    // Year, month and day are joined with hyphens and no padding, so 1990, 7, 4
                    // becomes "1990-7-4" before it is handed to the parser.
                    LocalDate birthDate = LocalDate.parse(
                            lDate.getYear() + "-" + lDate.getMonth() + "-" + lDate.getDay(),
                            DateTimeFormat.forPattern("YYYY-MM-dd")
                    );
                    mGoogleProfile.setBirthday(birthDate);
                }

            }
            else
                mLog.error("Google Profile personal field data fetch failed", new Exception("Person object is null"));

        } catch (Exception e)
        {
            mLog.error("Google Profile data fetch failed", e);

        }

    }

    /**
     * Verifies the Google id token off the caller's thread: a new single-thread executor runs a
     * GoogleTokenVerifyUtil, kept in tokenVerifyUtil, whose completion callback continues in
     * processGTokenPayload with the same executor so that method can shut it down. If the task
     * cannot be submitted, the executor is shut down here and an exception is thrown for the
     * caller to report.
     */
    private void getGoogleTokePayload(String googleIdToken, final AuthState authState,
                                      final MaterialDialog dialog2, final TokenResponse tokenResponse) throws Exception
    {


        final ExecutorService executor = Executors.newSingleThreadExecutor();

        try
        {


            executor.execute(tokenVerifyUtil = new GoogleTokenVerifyUtil(googleIdToken,
                    "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com", new GenericCallback()
            {
                @Override
                public void onComplete()
                {

                    processGTokenPayload(executor, authState, dialog2, tokenResponse);

                }
            }));


        } catch (Exception ex)
        {
            // handle Exception
            try
            {
                // Shutting down here prevents a stray idle thread when the task was never
                // submitted; errors during shutdown are ignored so the verification failure below
                // is the one reported.
                if (!executor.isShutdown())
                    executor.shutdown();
            } catch (Exception e)
            {

            }

            throw new Exception("Id token verification failed");
        }


    }

    /**
     * Holds the verifier started by getGoogleTokePayload; processGTokenPayload reads its
     * googleIdToken after the verifier signals completion, so it must be assigned before the task
     * runs.
     */
    GoogleTokenVerifyUtil tokenVerifyUtil = null;

    /**
     * Turns the AppAuth redirect into tokens: builds an AuthState from the response or error,
     * exchanges the authorization code for tokens and passes the resulting id token on for
     * verification. Every failure branch it handles dismisses dialog2 so the progress dialog does
     * not stay on screen.
     */
    private void handleGoogleAuthorizationResp(
            final MaterialDialog dialog2,
            @NonNull Intent resultIntent)
    {

        final AuthorizationResponse resp = AuthorizationResponse.fromIntent(resultIntent);
        AuthorizationException ex = AuthorizationException.fromIntent(resultIntent);
        // The AuthState keeps the authorization response so that the later update() with the token
        // response yields an id token and access token from one object.
        final AuthState jsonauthState = new AuthState(resp, ex);

        // A null response means the user cancelled or authorization failed; the else branch then
        // only dismisses the dialog.
        if (resp != null && authorizationService != null)
        {

            authorizationService.performTokenRequest(resp.createTokenExchangeRequest(), new AuthorizationService.TokenResponseCallback()
            {

                @Override
                public void onTokenRequestCompleted(@Nullable TokenResponse tokenResponse,
                                                    @Nullable AuthorizationException ex)
                {
                    if (ex != null)
                    {
                        mLog.debug("Token Exchange failed", ex);
                        dialog2.dismiss();
                        GyftToast.makeText(getApplicationContext(), R.string.error_signing_up,
                                Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        if (tokenResponse != null)
                        {
                            // Merging the token response into the state is what makes getIdToken()
                            // and getAccessToken() return values for the steps below.
                            jsonauthState.update(tokenResponse, ex);
                            try
                            {

                                // If the verifier cannot be started, the catch below dismisses the
                                // dialog and reports the sign-in error.
                                getGoogleTokePayload(jsonauthState.getIdToken(), jsonauthState, dialog2, tokenResponse);

                            } catch (Exception pE)
                            {

                                dialog2.dismiss();


                                GyftToast.makeText(getApplicationContext(), R.string.error_signing_up,
                                        Toast.LENGTH_LONG).show();
                            }

                        }
                    }
                }
            });

            // The service is released and cleared once the token request is started, so the next
            // googleAuthOpenIdFlow creates a fresh one.
            if (authorizationService != null)
            {
                authorizationService.dispose();
                authorizationService = null;
            }
        }
        else
        {
            dialog2.dismiss();
        }


    }

    /**
     * Logs in to the backend with a Google access token and id; when the backend has no such user,
     * the handler registers directly from the "signup" entry point and otherwise asks the user
     * first. A null token ends the method without any request or dialog change.
     */
    private void processAccessToken(final MaterialDialog dialog, final GoogleProfile gProfile, final String accessToken)
    {
        if (accessToken == null) return;

        mLog.debug("google account details : id={}, accountName={}", gProfile.getId(), gProfile.getEmail());


        final AuthenticationDetails authenticationDetails = new AuthenticationDetails();
        // Same request shape as the Facebook path, but with the Google token and id instead.
        authenticationDetails.setDalsaLioSessionId(mDalsaLioFraudPlatform.getSessionId());
        authenticationDetails.setGoogleAccessToken(accessToken);
        authenticationDetails.setGoogleId(gProfile.getId());

        final RegistrationHandler registrationHandler = new RegistrationHandler()
        {
            @Override
            public void doRegistration(final String errorMessage)
            {
                // Unlike the Facebook path, the choice uses mEntryPoint as it stands when the
                // backend answers, not a flag captured at the start.
                if ("signup".equals(mEntryPoint))
                {
                    AuthenticationGyftActivity.this.registerWithGoogle(accessToken, gProfile);

                }
                else
                {
                    new AlertDialog.Builder(AuthenticationGyftActivity.this)
                            .setTitle(R.string.dialog_title_error)
                            .setMessage(R.string.dialog_message_create_account_google)
                            .setPositiveButton(R.string.create_account, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i)
                                {
                                    AuthenticationGyftActivity.this.registerWithGoogle(accessToken, gProfile);
                                    dialogInterface.dismiss();
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i)
                                {
                                    dialogInterface.dismiss();
                                }
                            })
                            .show();
                }
            }
        };
        login(dialog, authenticationDetails, registrationHandler,
                Constants.SharedPrefKeys.Auth.SocialConnection.Google);

    }

    /**
     * Continues after id-token verification: reads the verified payload, shuts down the executor,
     * then either answers a pending profile-link request or builds a GoogleProfile and logs in.
     * Any missing token, missing payload or exception dismisses dialog2, shows the sign-in error
     * and stops.
     */
    private void processGTokenPayload(ExecutorService executor, final AuthState authState, final MaterialDialog dialog2, final TokenResponse tokenResponse)
    {

        GoogleIdToken.Payload googleAccountPayload = null;
        try
        {
            // Reads the result left on the shared verifier; a null token means verification did
            // not produce a valid token.
            GoogleIdToken googleTokenObject = tokenVerifyUtil.googleIdToken;
            if (googleTokenObject == null)
            {
                dialog2.dismiss();

                GyftToast.makeText(getApplicationContext(), R.string.error_signing_up,
                        Toast.LENGTH_LONG).show();
                return;
            }
            googleAccountPayload = googleTokenObject.getPayload();

            if (googleAccountPayload == null)
            {
                dialog2.dismiss();
                GyftToast.makeText(getApplicationContext(), R.string.error_signing_up,
                        Toast.LENGTH_LONG).show();
                return;
            }


        } catch (Exception pE)
        {

            dialog2.dismiss();
            GyftToast.makeText(getApplicationContext(), R.string.error_signing_up,
                    Toast.LENGTH_LONG).show();
            return;
        }
        finally
        {

            // Runs on every exit from the try, including the early returns, so the executor thread
            // always gets a shutdown request.
            try
            {
                //Shutdown executor Service
                if (!executor.isShutdown())
                    executor.shutdown();
            } catch (Exception e)
            {

            }
        }


        // Only a flow started by linkWithGooglePlus with a callback set takes this branch; it
        // never logs in, it only returns the Google subject id and access token.
        if ("profileLink".equals(mEntryPoint) && (prifileLinkcallback != null))
        {


            LinkToGoogleRequest requestPayload = new LinkToGoogleRequest();

            if (authState.getAccessToken() != null)
            {
                requestPayload.setGoogleId(googleAccountPayload.getSubject());
                requestPayload.setAccessToken(authState.getAccessToken());
                // Status 200 with message "OK" marks success for the link caller; the request
                // carries the Google subject id and the access token.
                prifileLinkcallback.callback(requestPayload, 200, "OK");

            }
            else
            {
                // Status -1 marks failure; the request object is passed along empty.
                prifileLinkcallback.callback(requestPayload, -1, "Unable to retrieve Google ID");
            }


            return;
        }


        final GoogleProfile mGoogleProfile = new GoogleProfile();

        mGoogleProfile.setEmail(googleAccountPayload.getEmail());
        // The token subject is used as the Google id both for login and for registration.
        mGoogleProfile.setId(googleAccountPayload.getSubject());
        mGoogleProfile.setFirstname((String) googleAccountPayload.get("given_name"));
        mGoogleProfile.setLastname((String) googleAccountPayload.get("family_name"));

        mLog.debug(String.format("Token Response [ email: %s ]", mGoogleProfile.getEmail()));
        // The serialized AuthState and the picture URL are stored before login; doSignInSuccess
        // later reads the picture URL back into the profile, and logout's preference clear removes
        // both.
        mSharedPreferences.edit().putString(AUTH_STATE, authState.jsonSerializeString()).apply();
        mSharedPreferences.edit().putString("google.profilepicURL", (String) googleAccountPayload.get("picture")).apply();


        // processAccessToken returns at once if tokenResponse.accessToken is null, so nothing more happens
        // in that case.
        processAccessToken(dialog2, mGoogleProfile, tokenResponse.accessToken);


    }


    // handle registration of user
    private AlertDialog registerPromptForEmail(final @Nullable String errorMessage,
                                               final MaterialDialog dialog,
                                               final Registration registration,
                                               final Constants.SharedPrefKeys.Auth.SocialConnection connectionUsed)
    {
        final LayoutInflater inflater = LayoutInflater.from(AuthenticationGyftActivity.this);
        final View view = inflater.inflate(R.layout.dialog_email, null);
        final FormEditText emailAddressFormEditText = (FormEditText) view.findViewById(R.id.emailAddressField);


        String email = registration.getEmail();
        if (email == null)
        {
            final Account[] accounts = AccountManager.get(AuthenticationGyftActivity.this).getAccountsByType(
                    "com.google");
            // With no Google accounts on the device the field is left empty.
            if (accounts != null && accounts.length > 0)
            {
                email = accounts[0].name;
            }
        }

        // The server's message is shown both as a toast and on the field itself, so it stays
        // visible while the user edits.
        if (errorMessage != null)
        {
            GyftToast.makeText(AuthenticationGyftActivity.this, errorMessage, Toast.LENGTH_LONG).show();
            emailAddressFormEditText.setError(errorMessage);
        }
        emailAddressFormEditText.setText(email);


        final AlertDialog dialogNew = new AlertDialog.Builder(AuthenticationGyftActivity.this)
                .setTitle(getText(R.string.dialog_title_enter_email))
                .setView(view)
                .setPositiveButton(getText(R.string.dialog_button_contiune), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        // Invalid input does not register; the field keeps its error and the
                        // dismiss listener below shows the dialog again.
                        if (emailAddressFormEditText.testValidity())
                        {
                            registration.setEmail(emailAddressFormEditText.getText().toString());
                            AuthenticationGyftActivity.this.register(dialog, registration,
                                    null, connectionUsed);
                        }
                    }
                })
                .setNegativeButton(getText(android.R.string.cancel), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        // Cancel clears the error first so the dismiss listener does not reopen
                        // the dialog.
                        emailAddressFormEditText.setError(null);
                        dialogInterface.cancel();
                    }
                })
                .create();

        // Keeps the dialog on screen while the field still has an error: the buttons close the
        // dialog, and this shows it again with the error re-applied so the message is visible.
        dialogNew.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                if (emailAddressFormEditText.getError() != null)
                {
                    emailAddressFormEditText.setError(emailAddressFormEditText.getError());
                    dialogNew.show();
                }
            }
        });


        return dialogNew;
    }


    /**
     * Same pattern as registerPromptForEmail for the mobile number: pre-fills the number already
     * in the registration, shows the server's error, reopens while the field has an error and
     * retries register() with no form-error handler on valid input.
     */
    private AlertDialog registerPromptForMobile(final @Nullable String errorMessage,
                                                final MaterialDialog dialog,
                                                final Registration registration,
                                                final Constants.SharedPrefKeys.Auth.SocialConnection connectionUsed)
    {
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.dialog_mobile, null);
        final FormEditText mobileNumberFormEditText = (FormEditText) view.findViewById(R.id.mobileNumberField);
        final String mobileNumber = registration.getMobileNumber();

        if (errorMessage != null)
        {
            GyftToast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            mobileNumberFormEditText.setError(errorMessage);
        }
        mobileNumberFormEditText.setText(mobileNumber);

        final AlertDialog dialogNew = new AlertDialog.Builder(this)
                .setTitle(getText(R.string.dialog_title_enter_mobile))
                .setView(view)
                .setPositiveButton(getText(R.string.dialog_button_contiune), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which)
                    {
                        if (mobileNumberFormEditText.testValidity())
                        {
                            registration.setMobileNumber(mobileNumberFormEditText.getText().toString());

                            AuthenticationGyftActivity.this.register(dialog, registration,
                                    null,
                                    connectionUsed);

                        }
                    }
                })
                .setNegativeButton(getText(android.R.string.cancel), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        mobileNumberFormEditText.setError(null);
                        dialog.cancel();
                    }
                })
                .create();

        dialogNew.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                if (mobileNumberFormEditText.getError() != null)
                {
                    mobileNumberFormEditText.setError(mobileNumberFormEditText.getError());
                    dialogNew.show();
                }
            }
        });


        return dialogNew;
    }

    /**
     * Builds, without showing, a dialog for first and last name, used when the registration
     * reaches register() without a first name. Only the first name is validated; the last name is
     * copied as typed, even when empty.
     */
    private AlertDialog registerPromptForName(final MaterialDialog dialog,
                                              final Registration registration,
                                              final Constants.SharedPrefKeys.Auth.SocialConnection connectionUsed)
    {
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.dialog_name, null);
        final FormEditText firstNameFormEditText = (FormEditText) view.findViewById(R.id.firstNameField);
        final FormEditText lastNameFormEditText = (FormEditText) view.findViewById(R.id.lastNameField);

        final AlertDialog dialogNew = new AlertDialog.Builder(this)
                .setTitle(getText(R.string.dialog_title_enter_name))
                .setView(view)
                .setPositiveButton(getText(R.string.dialog_button_contiune), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which)
                    {
                        if (firstNameFormEditText.testValidity())
                        {
                            registration.setFirstName(firstNameFormEditText.getText().toString());
                            registration.setLastName(lastNameFormEditText.getText().toString());

                            // Goes back through the private register(), which now finds a first
                            // name and calls the public register() with no form-error handler.
                            register(dialog, registration, connectionUsed);
                        }
                    }
                })
                .setNegativeButton(getText(android.R.string.cancel), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        firstNameFormEditText.setError(null);
                        dialog.cancel();
                    }
                })
                .create();

        dialogNew.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                if (firstNameFormEditText.getError() != null)
                {
                    firstNameFormEditText.setError(firstNameFormEditText.getError());
                    dialogNew.show();
                }
            }
        });


        return dialogNew;
    }

    /**
     * Registers a Facebook user: asks the Graph API for the user's fields and fills a Registration
     * with whatever was returned, then sends it through register(). A null Graph object shows a
     * server error; a JSON failure shows the sign-up error and dismisses the dialog.
     */
    private void registerWithFacebook(LoginResult loginResult)
    {

        final MaterialDialog dialog2 =
                MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(getGyftActivity()), Theme.LIGHT,
                        R.string.progress_dialog_registering, false).progress(true, 0).build();
        /*
         * Request the user's profile fields from the Graph API asynchronously, then register
         * with the values that came back.
         */
        GraphRequest facebookResponse = GraphRequest
                .newMeRequest(loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback()
                        {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response)
                            {
                                if (object == null)
                                {
                                    DisplayUtil.showGenericServerError(AuthenticationGyftActivity.this,
                                            getString(R.string.error_facebook_user_not_found));
                                }
                                else
                                {
                                    mLog.debug("object {}", object.toString());
                                    mLog.debug("response {}", response.toString());

                                    Registration registration = null;
                                    try
                                    {
                                        registration = new Registration();
                                        registration.setDalsaLioSessionId(mDalsaLioFraudPlatform.getSessionId());
                                        registration.setFacebookAccessToken(loginResult.getAccessToken().getToken());
                                        registration.setFacebookId(loginResult.getAccessToken().getUserId());
                                        // Each field is optional in the Graph response, so only
                                        // fields present are copied; a missing first name later
                                        // triggers the name prompt in register().
                                        if (object.has("email"))
                                        {
                                            String email = (String) object.get("email");
                                            registration.setEmail(email);
                                        }
                                        if (object.has("first_name"))
                                        {
                                            registration.setFirstName((String) object.get("first_name"));
                                        }
                                        if (object.has("last_name"))
                                        {
                                            registration.setLastName((String) object.get("last_name"));
                                        }
                                        if (object.has("birthday"))
                                        {
                                            DateTimeFormatter fmt = DateTimeFormat.forPattern("MM/dd/YY");
                                            String birthday = (String) object.get("birthday");
                                            // An empty birthday is skipped instead of parsed,
                                            // leaving the registration birthday unset.
                                            if (!Strings.isNullOrEmpty(birthday))
                                            {
                                                registration.setBirthday(LocalDate.parse(birthday, fmt));
                                            }
                                        }
                                        register(dialog2, registration,
                                                Constants.SharedPrefKeys.Auth.SocialConnection.Facebook);
                                    } catch (JSONException e)
                                    {
                                        mLog.warn("can't register user because of json exception", e);
                                        GyftToast.makeText(getApplicationContext(), R.string.error_signing_up,
                                                Toast.LENGTH_LONG).show();
                                        dialog2.dismiss();
                                    }
                                }
                            }
                        }
                );
        Bundle parameters = new Bundle();

        // request special field birthday
        parameters.putString("fields", "id,first_name,last_name,birthday,email");
        // The fields parameter picks exactly which profile values the Graph response contains.
        facebookResponse.setParameters(parameters);
        facebookResponse.executeAsync();

    }

    /**
     * Registers a Google user from the verified token profile, adding gender and birthday from the
     * People API first. That fetch runs before the Registration is built, so its values are copied
     * into the request below.
     */
    private void registerWithGoogle(String accessToken, GoogleProfile mGoogleProfile)
    {
        final MaterialDialog dialog2 =
                MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(getGyftActivity()), Theme.LIGHT,
                        R.string.progress_dialog_registering, false).progress(true, 0).build();

        fetchGoogleProfilePersonalData(mGoogleProfile, accessToken);

        Registration registration = new Registration();
        registration.setDalsaLioSessionId(mDalsaLioFraudPlatform.getSessionId());
        registration.setEmail(mGoogleProfile.getEmail());
        registration.setGoogleAccessToken(accessToken);
        registration.setGoogleId(mGoogleProfile.getId());

        // Gender and birthday stay null when the People API call failed or returned none.
        registration.setGender(mGoogleProfile.getGender());
        registration.setFirstName(mGoogleProfile.getFirstname());
        registration.setLastName(mGoogleProfile.getLastname());
        registration.setBirthday(mGoogleProfile.getBirthday());

        register(dialog2, registration, Constants.SharedPrefKeys.Auth.SocialConnection.Google);

    }

    /**
     * Sends a sign-up or login analytics event identified by the provider id for the connection
     * used. Example: a Facebook login tags the profile's Facebook id, while any connection outside
     * the three listed keeps the email as the id.
     */
    private void tagLoginOrRegisterEvent(Constants.SharedPrefKeys.Auth.SocialConnection connectionUsed,
                                         Profile profile, boolean register)
    {
        String id = profile.getEmail();
        switch (connectionUsed)
        {
            case Google:
                id = profile.getGoogleId();
                break;
            case Facebook:
                id = profile.getFacebookId();
                break;
            case Twitter:
                id = profile.getTwitterId();
                break;
            default:
                // leave default
                break;
        }
        if (register)
        {
            mAnalyticsManager.tagSignUpEvent(connectionUsed.getAnalyticsName(), id, profile.getEmail());
        }
        else
        {
            mAnalyticsManager.tagLoginEvent(connectionUsed.getAnalyticsName(), id, profile.getEmail());
        }
    }


    /**
     * Convenience overload that keeps the current mEntryPoint, because a null entry point never
     * overwrites it.
     */
    public void authenticateAndLoginOrSignup(final Constants.SharedPrefKeys.Auth.SocialConnection connectionToUse)
    {
        authenticateAndLoginOrSignup(null, connectionToUse);
    }

    /**
     * Starts Google sign-in through AppAuth: builds the endpoint configuration from string
     * resources, requests an authorization code with the configured scope and redirect URI, and
     * launches the browser-based request; its result comes back in onActivityResult under
     * GOOGLE_SIGN_IN_REQUEST_CODE.
     */
    public void googleAuthOpenIdFlow()
    {
        // The service is reused when one exists; handleGoogleAuthorizationResp disposes it and
        // sets it to null after use.
        if (authorizationService == null)
        {
            authorizationService = new AuthorizationService(this);
        }
        String discoveryDocument = getString(R.string.google_authorization_endpoint);
        String tokenDocument = getString(R.string.google_token_endpoint);
        // The third argument is null, so only authorization and token endpoints are configured.
        AuthorizationServiceConfiguration serviceConfig =
                new AuthorizationServiceConfiguration(
                        Uri.parse(discoveryDocument),
                        Uri.parse(tokenDocument),
                        null);

        // Response type "code" asks for an authorization code, which handleGoogleAuthorizationResp
        // later exchanges for tokens.
        AuthorizationRequest.Builder authRequestBuilder =
                new AuthorizationRequest.Builder(
                        serviceConfig,
                        "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com",
                        "code",
                        Uri.parse(getString(R.string.google_auth_redirect_uri)));

        authRequestBuilder.setScope(getString(R.string.google_auth_scope));
        AuthorizationRequest authRequest = authRequestBuilder.build();
        try
        {
            startActivityForResult(authorizationService.getAuthorizationRequestIntent(authRequest),
                    GOOGLE_SIGN_IN_REQUEST_CODE);
        } catch (Exception pE)
        {


            // Any failure to build or start the intent, such as no activity able to handle it,
            // only shows a toast; no result will arrive in onActivityResult.
            GyftToast.makeText(getApplicationContext(), R.string.error_signing_up, Toast.LENGTH_LONG).show();
            mLog.debug("ActivityNotFoundException", pE);

        }
    }

    /**
     * Links a Facebook account to the signed-in user: runs a Facebook login and posts the
     * resulting id and token to the backend. facebookLinkCallback receives the Facebook user id on
     * success and null on a server or form error; a cancelled or failed Facebook login only logs
     * and never calls it.
     */
    public void linkToFacebook(final StringCallback facebookLinkCallback)
    {

        mLog.debug("linkToFacebook");

        // Passed to the link request as its progress dialog; it is built here and never shown
        // directly.
        final MaterialDialog dialog =
                MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(getGyftActivity()), Theme.LIGHT,
                        R.string.please_wait, false).progress(true, 0).build();
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel()
            {
                mLog.debug("on cancel");
            }

            @Override
            public void onError(FacebookException exception)
            {
                mLog.debug("exception {}", exception.toString());
            }

            @Override
            public void onSuccess(final LoginResult loginResult)
            {

                mLog.debug("login result {}", loginResult.toString());
                LinkToFacebookRequest linkToFacebookRequest = new LinkToFacebookRequest();
                linkToFacebookRequest.setFacebookId(loginResult.getAccessToken().getUserId());
                linkToFacebookRequest.setAccessToken(loginResult.getAccessToken().getToken());
                mGyftApiManager.linkToFacebook(dialog, linkToFacebookRequest, new GyftAjaxCallback<UpdatedResponse>(AuthenticationGyftActivity.this)
                {
                    @Override
                    public void onComplete(UpdatedResponse response)
                    {


                    }

                    @Override
                    public void onError(UpdatedResponse response, String errorMessage)
                    {
                        GyftToast.makeText(getApplicationContext(), errorMessage,
                                Toast.LENGTH_SHORT).show();
                        facebookLinkCallback.onComplete(null);
                    }

                    @Override
                    public void onSuccess(UpdatedResponse response)
                    {
                        if (facebookLinkCallback != null)
                        {
                            facebookLinkCallback.onComplete(loginResult.getAccessToken().getUserId());
                        }
                    }

                    @Override
                    public void onFormError(List<FormError> formErrors)
                    {
                        facebookLinkCallback.onComplete(null);
                        // Only the first form error is shown to the user; the callback has already
                        // been told the link failed.
                        if (formErrors.size() > 0)
                        {
                            GyftToast.makeText(getApplicationContext(), formErrors.get(0).getDefaultErrorMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }

                    }

                });

            }
        });

        // Unlike sign-in, no email permission is requested, since linking only needs the id and
        // token.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends"));

    }

    /**
     * Receives the result of a Google link started by linkWithGooglePlus; processGTokenPayload
     * calls it instead of logging in while mEntryPoint is "profileLink".
     */
    GyftAjaxCallback<LinkToGoogleRequest> prifileLinkcallback;


    /**
     * Starts a Google link to the current account: marks the flow as "profileLink", keeps the
     * callback and runs the same OpenID flow as sign-in; processGTokenPayload later returns the
     * Google id and token through the callback. Because mEntryPoint is only replaced by a non-null
     * entry point, it stays "profileLink" until a later call passes one.
     */
    public void linkWithGooglePlus(final MaterialDialog dialog,
                                   final GyftAjaxCallback<LinkToGoogleRequest> callback)
    {
        mLog.debug("linkWithGooglePlus");

        mEntryPoint = "profileLink";
        this.prifileLinkcallback = callback;

        googleAuthOpenIdFlow();


    }

    /**
     * Clears the local session: Facebook logout, stored profile, database tables, settings cache,
     * push user data and shared preferences, then tags the logout.
     */
    public void logout()
    {
        LoginManager.getInstance().logOut();

        StringUtil.isNullOrEmpty(Profile.load(this).getGoogleId());


        Profile.delete(this);


        getHelper().clearTablesForLogout(this);
        SettingsUtil.resetSettingsCache(Collections.emptyList());


        // Read before the preferences are cleared so the contacts version survives the logout;
        // firstLaunch is set back to true in the same edit.
        int contactsVersion = mSharedPreferences.getInt("gyft.contactsVersion", 0);
        PushManager.getInstance(this).resetUserData();
        mSharedPreferences.edit().clear()
                .putBoolean("firstLaunch", true)
                .putInt("gyft.contactsVersion", contactsVersion)
                .apply();

        mAnalyticsManager.tagEvent("logged out", mAuthenticationManager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The superclass sees the result first, before any routing here.
        super.onActivityResult(requestCode, resultCode, data);

        mLog.debug("AuthenticationGyftActivity {} {} {} ", requestCode, resultCode, data);

        if (requestCode == GOOGLE_SIGN_IN_REQUEST_CODE)
        {
            // A failed or cancelled Google result shows nothing and starts no token exchange.
            if (resultCode != RESULT_OK)
            {
                mSignInClicked = false;
            }
            else
            {
                mIntentInProgress = false;

                // Shown here and passed down so each Google failure branch can dismiss it.
                final MaterialDialog dialog =
                        MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(getGyftActivity()), Theme.LIGHT,
                                R.string.please_wait, false).progress(true, 0).show();

                handleGoogleAuthorizationResp(dialog, data);
            }


        }
        if (requestCode == ERROR_DIALOG_REQUEST_CODE)
        {
            mLog.debug("Security Provider installer failed ");
        }
        mCallbackManager.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // fb sdk
        mCallbackManager = CallbackManager.Factory.create();

        mAccessTokenTracker = new AccessTokenTracker()
        {
            @Override
            public void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken)
            {
                mLog.debug("old token {} new token {}", oldAccessToken, currentAccessToken);
            }
        };
        mAccessTokenTracker.startTracking();
    }

    @Override
    public void onStop()
    {

        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops the tracker started in onCreate.
        mAccessTokenTracker.stopTracking();
    }

    /**
     * Sends a registration once the fraud platform callback fires, adding the stored unregistered
     * user id first. On form errors, formErrorsHandler gets the first chance; otherwise the first
     * mobile_number or email error opens the matching prompt and stops, and any other error before
     * it is shown as a toast. Example: errors for first_name then email give one toast, then the
     * email prompt.
     */
    public void register(final MaterialDialog dialog, final Registration registration,
                         final FormErrorsHandler formErrorsHandler,
                         final Constants.SharedPrefKeys.Auth.SocialConnection connectionUsed)
    {
        mDalsaLioFraudPlatform.registerCallback(new GenericCallback()
        {
            @Override
            public void onComplete()
            {

                mLog.debug("register");

                // The unregistered user id is read when the callback runs, not when register() is
                // called.
                registration.setUnregisteredUserId(mAuthenticationManager.getUnregisteredUserId());

                mLog.debug("registration : {}", registration);

                dialog.setTitle(getText(R.string.progress_dialog_registering));
                mGyftApiManager.register(dialog, registration, new GyftAjaxCallback<AuthenticationResponse>(AuthenticationGyftActivity.this)
                {
                    @Override
                    public void onFormError(String errorMessage, List<FormError> formErrors)
                    {
                        // No dialogs or toasts are shown once the activity is finishing.
                        if (isActivityDying()) return;
                        if (formErrorsHandler != null)
                        {
                            // if the handler dealt with the errors, nothing more to show
                            if (formErrorsHandler.onFormErrors(errorMessage, formErrors))
                            {
                                return;
                            }
                        }

                        for (FormError eachError : formErrors)
                        {
                            if ("mobile_number".equalsIgnoreCase(eachError.getFormField()))
                            {
                                final AlertDialog dialogNew = registerPromptForMobile(eachError.getDefaultErrorMessage(),
                                        dialog, registration,
                                        connectionUsed);
                                dialogNew.show();
                                return;
                            }
                            else if ("email".equalsIgnoreCase(eachError.getFormField()))
                            {
                                final AlertDialog dialogNew = registerPromptForEmail(eachError.getDefaultErrorMessage(),
                                        dialog, registration,
                                        connectionUsed);
                                dialogNew.show();
                                return;
                            }

                            // unknown form field, report with Toast
                            GyftToast.makeText(getApplicationContext(), eachError.getDefaultErrorMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onSuccess(AuthenticationResponse authenticationResponse)
                    {
                        // true marks this as a sign-up for analytics in doSignInSuccess.
                        doSignInSuccess(connectionUsed, authenticationResponse, true);
                    }

                    @Override
                    public void onError(AuthenticationResponse authenticationResponse, String cause)
                    {
                        mGenericCallback = null;
                        // The failure is tagged before the dying check, so it is recorded even
                        // when no error is shown.
                        mAnalyticsManager.tagEvent("signup failure", mAuthenticationManager, authenticationResponse,
                                new ImmutableMap.Builder()
                                        .put("label", cause)
                                        .put("value", connectionUsed.getAnalyticsName())
                                        .build());
                        if (isActivityDying()) return;
                        super.onError(authenticationResponse, cause);
                    }

                    @Override
                    public void onComplete(AuthenticationResponse authenticationResponse)
                    {

                    }
                });

            }
        });
    }

    /**
     * Entry point for social registrations: without a first name the name prompt is shown and
     * registration waits for it; otherwise the public register() runs with no form-error handler.
     */
    private void register(final MaterialDialog dialog, final Registration registration,
                          final Constants.SharedPrefKeys.Auth.SocialConnection connectionUsed)
    {

        mLog.debug("register");

        if (Strings.isNullOrEmpty(registration.getFirstName()))
        {
            final AlertDialog dialog2 = registerPromptForName(dialog, registration, connectionUsed);
            dialog2.show();
        }
        else
        {
            register(dialog, registration, null, connectionUsed);
        }
    }

    /**
     * @param entryPoint where the flow was started from, e.g. "signup"; may be null.
     */
    public void authenticateAndLoginOrSignup(String entryPoint, final Constants.SharedPrefKeys.Auth.SocialConnection connectionToUse)
    {
        mLog.debug("authenticateAndLoginOrSignup");
        if (entryPoint != null)
        {
            mEntryPoint = entryPoint;
        }

        switch (connectionToUse)
        {
            case Google:
                if (entryPoint != null)
                {
                    mAnalyticsManager.tagEvent("clicked google", new ImmutableMap.Builder()
                            .put("label", entryPoint)
                            .build());
                }
                askForAccountsPermission(new PermissionCallback()
                {
                    @Override
                    public void onComplete(boolean hasPermission)
                    {
                        if (hasPermission)
                        {
                            googleAuthOpenIdFlow();
                        }
                    }
                });
                break;
            case Facebook:
                if (entryPoint != null)
                {
                    mAnalyticsManager.tagEvent("clicked facebook", new ImmutableMap.Builder()
                            .put("label", entryPoint)
                            .build());
                }
                authWithFacebookWorkflowStart("signup".equals(entryPoint));
                break;
            default:
                break;
        }

    }

    /**
     * Returns the fraud platform session id that login and registration requests send to the
     * backend.
     */
    public String getDalsaLioSessionId()
    {
        return mDalsaLioFraudPlatform.getSessionId();
    }

    /**
     * Posts a social login once the fraud platform callback fires and sorts the error reply:
     * LOGIN_ERROR hands over to registrationHandler, a rejected Google token is cleared from
     * Google's cache and Google sign-in restarts, a blocked user sees the suspension dialog, and
     * anything else is tagged as a sign-in failure and shown by the default error handling. dialog
     * may be null; the title and cancelable settings are then skipped.
     */
    public void login(final MaterialDialog dialog, final AuthenticationDetails authenticationDetails,
                      final RegistrationHandler registrationHandler,
                      final Constants.SharedPrefKeys.Auth.SocialConnection connectionUsed)
    {
        mDalsaLioFraudPlatform.registerCallback(new GenericCallback()
        {
            @Override
            public void onComplete()
            {
                if (dialog != null)
                {
                    dialog.setTitle(getText(R.string.progress_dialog_signing_in));
                    // Made non-cancelable so the user cannot close the progress while the login
                    // request is running.
                    dialog.setCancelable(false);
                }

                mGyftApiManager.login(dialog, authenticationDetails,
                        new GyftAjaxCallback<AuthenticationResponse>(AuthenticationGyftActivity.this)
                        {

                            @Override
                            public void onSuccess(AuthenticationResponse authenticationResponse)
                            {
                                doSignInSuccess(connectionUsed, authenticationResponse, false);
                            }

                            @Override
                            public void onError(AuthenticationResponse authenticationResponse, String cause)
                            {
                                mGenericCallback = null;
                                // Without a response object there is no status to inspect, so the
                                // default error handling runs with only the cause.
                                if (authenticationResponse == null)
                                {
                                    super.onError(null, cause);
                                    return;
                                }

                                switch (authenticationResponse.getStatus())
                                {
                                    case USER_ERROR:
                                        // LOGIN_ERROR means the backend has no account for this
                                        // social user, which starts registration instead of
                                        // showing an error.
                                        if (authenticationResponse.getError() == GyftResponse.ErrorType.LOGIN_ERROR)
                                        {
                                            registrationHandler.doRegistration(cause);
                                            break;
                                        }
                                        if (authenticationResponse.getError() == GyftResponse.ErrorType.INVALID_GOOGLE_TOKEN_USER)
                                        {
                                            clearGoogleToken(authenticationDetails.getGoogleAccessToken());
                                            // The restart passes no entry point, so it keeps the
                                            // current mEntryPoint and tags no click event.
                                            authenticateAndLoginOrSignup(Constants.SharedPrefKeys.Auth.SocialConnection.Google);
                                            break;
                                        }
                                        // fall through
                                    case API_ERROR:
                                        if (authenticationResponse.getError() == GyftResponse.ErrorType.USER_BLOCKED)
                                        {
                                            DisplayUtil.showAccountSuspendedDialog(AuthenticationGyftActivity.this,
                                                    authenticationResponse.getErrorMessage());
                                            break;
                                        }
                                        if (authenticationResponse.getError() == GyftResponse.ErrorType.INVALID_GOOGLE_TOKEN_API)
                                        {
                                            clearGoogleToken(authenticationDetails.getGoogleAccessToken());
                                            authenticateAndLoginOrSignup(Constants.SharedPrefKeys.Auth.SocialConnection.Google);
                                            break;
                                        }
                                        // fall through
                                    default:
                                        mAnalyticsManager.tagEvent("signin failure", mAuthenticationManager, authenticationResponse,
                                                new ImmutableMap.Builder()
                                                        .put("value", connectionUsed.getAnalyticsName())
                                                        .put("label", "wrong username or password")
                                                        .build());

                                        super.onError(authenticationResponse, cause);
                                        break;
                                }

                            }

                            @Override
                            public void onComplete(AuthenticationResponse authenticationResponse)
                            {

                            }
                        });

            }
        });
    }

    /**
     * Called by doSignInSuccess with true after the profile is saved; subclasses continue their
     * screen flow from here.
     */
    public abstract void onAuthenticationComplete(final boolean success);

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {

        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Shared-preferences key under which processGTokenPayload stores the serialized AppAuth state;
     * logout's preference clear removes it.
     */
    private static final String AUTH_STATE = "net.openid.authstate";

    /**
     * Drops a Google token that the server rejected from Google's token cache. A failure is only
     * logged; the flow is restarted either way.
     */
    private void clearGoogleToken(String token)
    {
        try
        {
            GoogleAuthUtil.clearToken(this, token);
        } catch (Exception e)
        {
            mLog.warn("could not clear google token", e);
        }
    }


    /**
     * Created lazily by googleAuthOpenIdFlow and disposed and cleared by
     * handleGoogleAuthorizationResp once the token request is started.
     */
    private AuthorizationService authorizationService;
}
