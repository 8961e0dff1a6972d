/*
 * Generates a time-based one-time password for a named soft OATH token off the UI thread and hands
 * its text to a callback on the UI thread. doInBackground opens the password manager if needed,
 * loads the token with fingerprint data, builds a device with 8-digit, 30-second settings and
 * stores the result in the otp field. onPostExecute then reads that field, passes its text to the
 * callback and wipes it. An IdpException leaves otp null, so the callback is not called.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.modal;

import android.os.AsyncTask;

import com.welrotec.idp.mobile.authentication.mode.pin.PinAuthInput;
import com.welrotec.idp.mobile.core.IdpCore;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManager;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.oath.OathDevice;
import com.welrotec.idp.mobile.otp.oath.OathService;
import com.welrotec.idp.mobile.otp.oath.soft.SoftOathSettings;
import com.welrotec.idp.mobile.otp.oath.soft.SoftOathToken;

import mx.com.zaltavan.shoppingapp.utils.fake.FakeAppData;

/**
 * AsyncTask that generates a TOTP for the given token
 **/
public class AsyncOtpTask extends AsyncTask<Void, CharSequence, Void> {

    private OathService oathService;
    private String tokenName;
    private PinAuthInput pinAuthInput;
    /**
     * Shared between doInBackground and onPostExecute; null means no password was produced.
     */
    private SecureString otp = null;
    private Callback callback;

    public AsyncOtpTask(final OathService oathService, final String tokenName, PinAuthInput pinAuthInput, final Callback callback) {
        this.oathService = oathService;
        this.tokenName = tokenName;
        this.pinAuthInput = pinAuthInput;
        this.callback = callback;
    }


    @Override
    protected Void doInBackground(final Void... args) {
        generateOtp();
        return null;
    }

    private void generateOtp() {
        // Reset first so that a failed run leaves null, and onPostExecute then skips the callback.
        otp = null;
        try {
            // Login if not currently logged in
            PasswordManager passwordManager = IdpCore.getInstance().getPasswordManager();
            if (!passwordManager.isLoggedIn()) {
                passwordManager.login();
            }

            // Load the token using the custom fingerprint data
            byte[] bytes = FakeAppData.getCustomFingerprintData();
            // The cast requires the named token to be a soft token. Any other type would throw a
            // ClassCastException, which the IdpException handler below does not catch.
            SoftOathToken softOathToken = (SoftOathToken) oathService.getTokenManager().getToken(tokenName, bytes);


            SoftOathSettings settings = oathService.getFactory().createSoftOathSettings();
            // Eight digits, recomputed every 30-second time step.
            settings.setTotpLength(8);
            settings.setTotpTimestepSize(30);

            OathDevice device = oathService.getFactory().createSoftOathDevice(softOathToken, settings);

            // Generate the TOTP
            otp = device.getTotp(pinAuthInput);
            SecureString tempOtp = otp;
            String StringOtp = tempOtp.toString();
            int last0tpLifespan = device.getLastOtpLifespan();

        } catch (IdpException e) {
            // Reported as progress text while otp stays null.
            publishProgress("Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if (callback != null && otp != null) {
            // The text is handed over before the wipe below, so the callback must get it first.
            callback.onOtpGenerated(otp.toString());
        }

        if (otp != null) {
            otp.wipe();
        }
    }

    /**
     * Invoked on the UI thread, only when a password was generated.
     */
    public interface Callback {

        void onOtpGenerated(String otp);
    }

}
