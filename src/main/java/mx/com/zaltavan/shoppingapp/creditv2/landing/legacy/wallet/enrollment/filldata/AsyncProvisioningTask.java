package mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.enrollment.filldata;

import android.os.AsyncTask;

import androidx.annotation.StringRes;

import com.welrotec.idp.mobile.core.IdpCore;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource;
import com.welrotec.idp.mobile.core.net.TlsConfiguration;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManager;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.devicefingerprint.DeviceFingerprintTokenPolicy;
import com.welrotec.idp.mobile.otp.oath.OathService;
import com.welrotec.idp.mobile.otp.provisioning.EpsConfigurationBuilder;
import com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol;
import com.welrotec.idp.mobile.otp.provisioning.ProvisioningConfiguration;

import java.net.MalformedURLException;
import java.net.URL;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.utils.fake.FakeAppData;

import timber.log.Timber;

/**
 * An AsyncTask to asynchronously perform:
 * 1. Refresh login with password manager
 * 2. Provision with EPS
 */
public class AsyncProvisioningTask extends AsyncTask<Void, Void, Void> {

    /**
     * Both methods are called from doInBackground, so they run on the worker thread.
     * Implementations must switch to the main thread before touching views.
     */
    public interface Callback {
        /**
         * Task execution failed
         *
         * @param error   error output
         * @param message user friendly message
         */
        void onProvisioningFailed(String error, @StringRes int message);
        /**
         * Task execution completed
         *
         * @param tokenName New token identifier
         */
        void onProvisioningSuccess(String tokenName);
    }

    private final OathService oathService;
    private final String tokenName;
    private SecureString registrationCode;
    private final Callback callback;

    /**
     * Class constructor
     *
     * @param oathService      oath service
     * @param tokenName        token name
     * @param registrationCode registrationCode
     * @param callback         task callback
     */
    public AsyncProvisioningTask(OathService oathService,
                                 String tokenName,
                                 SecureString registrationCode,
                                 Callback callback) {
        this.oathService = oathService;
        this.tokenName = tokenName;
        // The task takes over this code. It is wiped after the run, on success or failure, so the
        // caller must not reuse it.
        this.registrationCode = registrationCode;
        this.callback = callback;
    }

    /**
     * The result is always null; the outcome reaches the caller only through Callback. Like any
     * AsyncTask, an instance can execute only once.
     */
    @Override
    protected Void doInBackground(Void... params) {
        provision();
        return null;
    }

    /**
     * Do not execute on main thread, this method may block
     */
    private void provision() {
        // This flag is cleared only after the success-path wipe, so the finally block wipes
        // exactly once on every other exit.
        boolean wipe = true;
        try {
            PasswordManager pm = IdpCore.getInstance().getPasswordManager();
                // log in if not logged in yet
            if (!pm.isLoggedIn()) {
                    // Login happens inside the try, so a login failure also reaches
                    // onProvisioningFailed and the wipe.
                    pm.login();
                }
                // Both objects are built inside the try, so a MalformedURLException from the URL
                // is reported as a provisioning failure.
                final ProvisioningConfiguration config = setupEpsConfiguration();
                final DeviceFingerprintTokenPolicy ptPolicy = setupFingerprintTokenPolicy();
                Timber.d("Creating Token: %s", tokenName);
                // Notice: Do not execute on main thread, this call is blocking
                oathService.getTokenManager()
                        .createToken(tokenName, config, ptPolicy);
                // The registration code is no longer needed, immediately wipe it
                registrationCode.wipe();
                wipe = false;
                Timber.d("Token created: %s", tokenName);
                if (callback != null) {
                    callback.onProvisioningSuccess(tokenName);
                }
            } catch (Exception e) {
                Timber.d("Exception: " + e.getMessage() + "---* Verify the URL is correct* " +
                        "Try generating a new PIN and registration code in the EPS* " +
                        "Is the URL insecure?  Then configure the TlsConfiguration to permit " +
                        "insecure connections");
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onProvisioningFailed(e.getLocalizedMessage(), getExceptionCause(e.getClass().getSimpleName()));
                    }
            } finally {
                // The registration code is no longer needed, immediately wipe it
                if (wipe && registrationCode != null) {
                    registrationCode.wipe();
                }
            }
    }

    @StringRes
    private int getExceptionCause(final String simpleName) {
        // Every exception, whatever its class, maps to the invalid-registration-code message; the
        // named case falls through to default.
        switch (simpleName) {
            case "MobileProvisioningException":
            default:
                return R.string.text_error_invalid_registration_code;
        }
    }

    private ProvisioningConfiguration setupEpsConfiguration()
            throws MalformedURLException {

        // The builder receives the same SecureString instance that provision() wipes after
        // createToken returns.
        URL epsUrl = new URL("https://eps.example/provisioner/api/provisioning/pp");

        TlsConfiguration tlsConfig = new TlsConfiguration(5000);
            // create ProvisioningConfiguration
            return new EpsConfigurationBuilder(
                    registrationCode,
                    epsUrl,
                    MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V3,
                    FakeAppData.getRsaKeyId(),
                    FakeAppData.getRsaKeyExponent(),
                    FakeAppData.getRsaKeyModulus())
                    .setTlsConfiguration(tlsConfig)
                    .build();

    }

    private DeviceFingerprintTokenPolicy setupFingerprintTokenPolicy() {
        // Device fingerprint built from custom data plus the service and soft sources
        byte[] fingerprintId = FakeAppData.getCustomFingerprintData();
        return new DeviceFingerprintTokenPolicy(
                true,
                new DeviceFingerprintSource(
                        fingerprintId,
                        DeviceFingerprintSource.Type.SERVICE,
                        DeviceFingerprintSource.Type.SOFT));

    }
}
