/*
 * Restores the user's session in the background and can report when that work ends through a
 * LoginListener. Both getInstance overloads return one lazily created shared instance and reset
 * its listener, so the listener belongs to whoever called getInstance last. initProcess picks a
 * branch: an existing login ends at once, stored user credentials go to SessionManager's automated
 * login, a stored Auth0 access token is refreshed and then exchanged for a login, and otherwise
 * local login traces are cleared. Login responses arrive in the shared listener field, and the
 * branches end by calling notifyEndProcess directly or from a callback.
 */
package mx.com.zaltavan.shoppingapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.Callback;
import com.auth0.android.result.Credentials;
import com.facebook.login.LoginManager;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.login.LoginDto;
import mx.com.zaltavan.shoppingapp.auth0.Auth0SessionManager;
import mx.com.zaltavan.shoppingapp.auth0.AuthListenerException;
import mx.com.zaltavan.shoppingapp.auth0.IAuth0Authenticate;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FcmTokenManager;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.TopicsFirebase;
import mx.com.zaltavan.shoppingapp.common.managers.SessionManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.Auth0CredentialsManager;
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.LiverpoolLoginManager;
import mx.com.zaltavan.shoppingapp.utils.LogUtil;

import org.jetbrains.annotations.NotNull;

public class LoginBackgroundService {
    /**
     * Created by whichever getInstance overload runs first and never set back to null here, so
     * every caller works on the same callback state.
     */
    private static LoginBackgroundService loginBackgroundService;
    private LoginListener callback;
    /**
     * Set together with callback by getInstance; notifyEndProcess reports only when this is true
     * and callback is non-null.
     */
    private boolean withCallback;
    private IAuth0Authenticate iAuth0Authenticate;
    /**
     * Receives the results of both the automated login and the token login requests; every
     * response, success or error, ends with notifyEndProcess.
     */
    private AtgAdapterClientController.AtgAdapterClientListener listener = new AtgAdapterClientController.AtgAdapterClientListener() {
        @Override
        public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
            switch (operation) {
                // Both login operations answer with a LoginDto, which is passed to the credentials
                // manager; any other operation skips straight to the notification.
                case LoginV5:
                case LoginWithtToken:
                    LogUtil.getInstance().print("LOGIN", "ACCESS TOKEN");
                    LoginDto loginDto = (LoginDto) atgAdapterDto;
                    Auth0CredentialsManager.Companion.getInstance().loadLoginDataUser(loginDto, null);
                    break;
            }
            notifyEndProcess();
        }

        @Override
        public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
            // An error with a null payload skips the session check below but is still notified,
            // so the caller gets logInFinished for it.
            if (atgAdapterDto != null) {
                // An error whose description contains the logged_in_contain text is read as an
                // already active session, so the app is marked logged in even though the call
                // failed.
                if (atgAdapterDto.getStatus().getErrorDescription().contains(Utilities.getString(R.string.logged_in_contain))) {
                    AppContext.getInstance().setLoggedIn(true);
                }
            }
            notifyEndProcess();

        }
    };

    private LoginBackgroundService() {
    }

    private void setCallback(LoginListener callback) {
        this.callback = callback;
    }

    private void setCallbackFlag(boolean callbackFlag) {
        this.withCallback = callbackFlag;
    }

    /**
     * Turns reporting on for the shared instance; a later call to the no-argument overload turns
     * it off again, even for a run that is still in progress.
     */
    public static LoginBackgroundService getInstance(LoginListener callback) {
        if (loginBackgroundService == null) {
            loginBackgroundService = new LoginBackgroundService();
        }
        loginBackgroundService.setCallback(callback);
        loginBackgroundService.setCallbackFlag(true);
        return loginBackgroundService;
    }

    /**
     * Clears the listener and the flag, so a run started from here finishes silently.
     */
    public static LoginBackgroundService getInstance() {
        if (loginBackgroundService == null) {
            loginBackgroundService = new LoginBackgroundService();
        }
        loginBackgroundService.setCallback(null);
        loginBackgroundService.setCallbackFlag(false);
        return loginBackgroundService;
    }

    /**
     * Rebuilds the Auth0 listener on each call; only its logout-success method does anything, and
     * refreshToken's failure path is what hands it to a logout.
     */
    public void initProcess() {

        iAuth0Authenticate = new IAuth0Authenticate() {
            @Override
            public void OnSuccessLoginAuth0(Credentials credentials) {

            }

            @Override
            public void OnAlertAuth0(String strmensaje) {

            }

            @Override
            public void OnErrorAuth0(String strError) {

            }

            // After a remote logout succeeds, the stored Auth0 credentials, the Facebook login and
            // the local user data are wiped before completion is reported.
            @Override
            public void OnSuccessLogoutAuth0() {
                Auth0CredentialsManager.Companion.getInstance().cleanSavedCredentials();
                LoginManager.getInstance().logOut();
                logoutOnFront();
                notifyEndProcess();

            }
        };
        // A session that is already logged in needs no restoring, so completion is reported
        // immediately.
        if (!AppContext.getInstance().isLoggedIn()) {
            SessionManager sessionManager = SessionManager.getInstance();
            if (sessionManager.hasUserCredentialsStored()) {
                // Gives SessionManager a way to force the same local logout used elsewhere in this
                // class.
                sessionManager.setGroupControlInterface(() -> logoutOnFront());
                sessionManager.doAutomatedLogin(listener);
            } else if (FirebaseManager.getInstance().getIsAuth0Enable()) {
                if (Auth0CredentialsManager.Companion.getInstance().existStoredAccessToken()) {
                    // isExpiredAccessToken returns a validation result whose refresh token decides
                    // whether refreshToken can ask for new credentials.
                    refreshToken(Auth0CredentialsManager.Companion.getInstance().isExpiredAccessToken());
                } else {
                    // With Auth0 enabled but no stored token, the full local logout runs so that
                    // no stale user data remains.
                    Auth0CredentialsManager.Companion.getInstance().cleanSavedCredentials();
                    logoutOnFront();
                    notifyEndProcess();
                }
            } else {
                // Without stored credentials or Auth0, only the cookies and the Facebook login are
                // cleared; the other local user data is kept.
                clearCookiesPreferences();
                LoginManager.getInstance().logOut();
                notifyEndProcess();
            }
        } else {
            notifyEndProcess();
        }
    }

    private void notifyEndProcess() {
        if (withCallback) {
            if (callback != null) {
                callback.logInFinished();
            }
        }
    }

    /**
     * Empties every entry in the "CookiePrefsFile" preferences; apply() writes the change
     * asynchronously.
     */
    private void clearCookiesPreferences() {
        SharedPreferences mPref = AppContext.getInstance()
                .getContext()
                .getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPref.edit();
        prefsEditor.clear();
        prefsEditor.apply();
    }

    /**
     * Resets local session state: cookies, FCM token, stored user data, name, email, custom
     * products, login flag, bag session check, Facebook login, topic subscriptions and selected
     * store.
     */
    private void logoutOnFront() {
        clearCookiesPreferences();
        FcmTokenManager.unregisterToken(true);
        SessionManager.getInstance().deleteUserLocalData();
        AppContext.getInstance().setUserFirstName("");
        AppContext.getInstance().setEmail("");
        AppContext.getInstance().deleteCustomProducts();
        AppContext.getInstance().setLoggedIn(false);
        ShoppingBagManager.getInstance().validateUserSession();
        LoginManager.getInstance().logOut();
        TopicsFirebase.unsubscribeToAllTopics();
        SelectedStore.getInstance().Clear();
    }

    /**
     * Exchanges the stored refresh token for new credentials, then logs in to the backend with the
     * new access token; the backend answer is handled by listener.
     */
    private void refreshToken(Auth0CredentialsManager.Auth0ValidateReturn auth0ValidateReturn) {


        LogUtil.getInstance().print("REFRESH TOKEN", "Inicia el método de refreshToken");
        Callback<Credentials, AuthenticationException> callback = new Callback<Credentials, AuthenticationException>() {
            @Override
            public void onSuccess(Credentials result) {
                LogUtil.getInstance().print("TOKEN ACTUALIZADO", "Credenciales actualizadas");

                Auth0CredentialsManager.Companion.getInstance().saveRefreshCredentials(result);
                Auth0SessionManager.getInstance().saveSecureCredentials(result);

                // With cookie restore enabled the LoginV5 request is used, otherwise the token
                // login service; listener handles both operations the same way.
                if (FirebaseManager.getInstance() != null && FirebaseManager.getInstance().isCookiesRestoreEnabled()) {
                    WebServicesManager.getInstance().requestLoginV5(listener, result.getAccessToken(), true);
                } else {
                    WebServicesManager.getInstance().requestLoginWithTokenService(listener, result.getAccessToken(),true);
                }

            }

            @Override
            public void onFailure(@NotNull AuthenticationException error) {
                LogUtil.getInstance().print("ERROR ACTUALIZADO", error.getMessage());
                // If the Auth0 listener cannot be set, the exception is only printed and the local
                // cleanup below still runs.
                try {
                    LiverpoolLoginManager.INSTANCE.initAuth0()
                            .setListener(iAuth0Authenticate)
                            .logout();
                } catch (AuthListenerException authListenerException) {
                    authListenerException.printStackTrace();
                }
                Auth0CredentialsManager.Companion.getInstance().cleanSavedCredentials();
                clearCookiesPreferences();
                LoginManager.getInstance().logOut();
                notifyEndProcess();
            }
        };
        // TextUtils.isEmpty is true for both null and "", and either case means no refresh is
        // possible, so the saved credentials are dropped instead.
        if (!TextUtils.isEmpty(auth0ValidateReturn.getRefreshToken())) {
            LogUtil.getInstance().print("ASYNC", "Solicitando actualizacion de token");
            Auth0CredentialsManager.Companion.getInstance().refreshToken(auth0ValidateReturn.getRefreshToken(), callback);
        } else {
            Auth0CredentialsManager.Companion.getInstance().cleanSavedCredentials();
            LoginManager.getInstance().logOut();
            notifyEndProcess();
        }
    }

    /**
     * Implemented by callers of getInstance(LoginListener) to learn when the background login
     * attempt has finished.
     */
    public interface LoginListener {
        void logInFinished();
    }
}
