/*
 * Forces a logout when the server reports a password reset later than the app's recorded last
 * login. lastPasswordResetVerification pulls the reset timestamp from a cart-header or
 * password-reset response. logoutAnalysis parses that timestamp and AppContext's last login as ISO
 * instants and compares them. When a logout is due, it requests the logout service unless one is
 * already running. The shared isLogoutInProcess flag, cleared by both callback branches, prevents
 * duplicate requests. On success, the callback wipes local session data, refreshes the bag
 * animation and jumps to the home tab.
 */
package mx.com.zaltavan.shoppingapp.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.facebook.login.LoginManager;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.store.CartHeaderDto;
import mx.com.zaltavan.atgadapterclient.dto.common.UpdatePasswordResetDto;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.firebase.FcmTokenManager;
import mx.com.zaltavan.shoppingapp.common.firebase.TopicsFirebase;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.SessionManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class ChangePasswordMonitor {

    private static ChangePasswordMonitor changePassMonitorInstance;
    /**
     * Set to true just before the logout request, and reset to false in both the success and error
     * callbacks. While it is true, every further reset check that calls for a logout is ignored.
     */
    public static boolean isLogoutInProcess = false;

    private static ChangePasswordMonitor getInstance() {

        if (changePassMonitorInstance == null) {
            changePassMonitorInstance = new ChangePasswordMonitor();
        }
        return changePassMonitorInstance;
    }

    public static void lastPasswordResetVerification(AtgAdapterDto atgAdapterDto) {
        if (atgAdapterDto == null) {
            return;
        }

        String passwordReset = null;
        // Any other DTO type, or a cart header whose details are null, leaves passwordReset null,
        // which logoutAnalysis then ignores.
        if (atgAdapterDto instanceof CartHeaderDto && ((CartHeaderDto) atgAdapterDto).getCartHeaderDetails() != null) {
            passwordReset = ((CartHeaderDto) atgAdapterDto).getCartHeaderDetails().getLastPasswordReset();
        } else if (atgAdapterDto instanceof UpdatePasswordResetDto) {
            passwordReset = ((UpdatePasswordResetDto) atgAdapterDto).getLastPasswordReset();
        }

        ChangePasswordMonitor.getInstance().logoutAnalysis(passwordReset);
    }

    private void logoutAnalysis(String lastPasswordReset) {
        // A null or empty reset value means there is nothing to compare, so the session is kept.
        if (TextUtils.isEmpty(lastPasswordReset)) {
            return;
        }

        String lastLogin = AppContext.getInstance().getLastLogin();
        Instant lastLoginDat = null;
        Instant lastPasswordResetDat = null;
        try {
            // An empty stored login leaves lastLoginDat null, which the check below treats as
            // older than any reset, so a logout follows.
            if (!TextUtils.isEmpty(lastLogin)) {
                // ISO_INSTANT expects a UTC instant ending in "Z"; any other format throws here.
                TemporalAccessor ta = DateTimeFormatter.ISO_INSTANT.parse(lastLogin);
                lastLoginDat = Instant.from(ta);
            }

            TemporalAccessor ta = DateTimeFormatter.ISO_INSTANT.parse(lastPasswordReset);
            lastPasswordResetDat = Instant.from(ta);
        } catch (Exception ignore) {
            return;
        }

        // isAfter is strict, so a reset exactly equal to the last login does not trigger a logout.
        if (lastPasswordResetDat != null && (lastLoginDat == null || lastPasswordResetDat.isAfter(lastLoginDat))) {
            if (!isLogoutInProcess) {
                isLogoutInProcess = true;
                WebServicesManager.getInstance().requestLogoutService(callback);
            }
        }
    }

    /**
     * Kept as a field so the same listener instance is handed to every logout request.
     */
    private AtgAdapterClientController.AtgAdapterClientListener callback = new AtgAdapterClientController.AtgAdapterClientListener() {
        @Override
        public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
            // Local logout runs before the activity and tab updates, so those UI calls see the
            // user already marked as logged out.
            logoutOnFront();
            AppContext.getInstance().getCurrentActivity().bagAnimationUpdate();
            ScreenManager.getInstance().forceGoToTabHome();
            isLogoutInProcess = false;
        }

        @Override
        public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto exception) {
            isLogoutInProcess = false;
        }
    };

    /**
     * Clears app-side session state in sequence. It wipes cookie preferences, unregisters the push
     * token, deletes local user data, blanks name and email, drops custom products and marks the
     * user logged out. It then revalidates the shopping bag, logs out of Facebook login,
     * unsubscribes from all topics and clears the selected store.
     */
    private void logoutOnFront() {
        clearCookiesPreferences();
        FcmTokenManager.unregisterToken(true);
        SessionManager.getInstance().deleteUserLocalData();
        AppContext.getInstance().setUserFirstName("");
        AppContext.getInstance().setEmail("");
        AppContext.getInstance().deleteCustomProducts();
        AppContext.getInstance().setLoggedIn(false);
        ShoppingBagManager.getInstance().validateUserSessionOnSplash();
        LoginManager.getInstance().logOut();
        TopicsFirebase.unsubscribeToAllTopics();
        SelectedStore.getInstance().Clear();
    }

    private void clearCookiesPreferences() {
        // Mode 0 is Context.MODE_PRIVATE. The editor's apply() writes the cleared file
        // asynchronously.
        SharedPreferences settings  = AppContext.getInstance().getContext().getSharedPreferences("CookiePrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.apply();
    }

}
