package mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core;

import android.content.Context;

import com.welrotec.idp.mobile.authentication.AuthenticationModule;
import com.welrotec.idp.mobile.authentication.mode.pin.PinAuthService;
import com.welrotec.idp.mobile.core.ApplicationContextHolder;
import com.welrotec.idp.mobile.core.HookingDetectionListener;
import com.welrotec.idp.mobile.core.IdpCore;
import com.welrotec.idp.mobile.core.SecurityDetectionService;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManager;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.core.root.RootDetector;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.OtpConfiguration;
import com.welrotec.idp.mobile.otp.OtpModule;
import com.welrotec.idp.mobile.otp.oath.OathService;
import com.welrotec.idp.mobile.ui.UiModule;
import com.welrotec.idp.mobile.ui.secureinput.SecureInputService;

import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.storage.SecureStorageHandler;

import timber.log.Timber;

/**
 * This class is responsible create objects for wallet ezio module
 * create an ezio core, general intent in onCreate of ApplicationClass
 */
public class CoreEzioSingleton {
    /**
     * Lazily created by getInstance() and never reset, so the SDK setup in initConfiguration()
     * runs at most once per process.
     */
    private static CoreEzioSingleton instance;
    private IdpCore core;
    private SecureInputService secureInputService;
    private PinAuthService pinAuthService;
    private OathService oathService;
    private SecureStorageHandler storageHandler;
    private byte[] activationCode = null;

    private CoreEzioSingleton() {
        // All SDK setup happens here, so the first getInstance() call pays for it on whatever
        // thread makes that call.
        initConfiguration();
    }

    /**
     * Not synchronized. The first call builds the singleton and later calls return that same
     * object.
     */
    public static CoreEzioSingleton getInstance() {
        if (instance == null) {
            instance = new CoreEzioSingleton();
        }

        return instance;
    }

    /**
     * The order matters. The context and temp directory are set before any IdpCore call,
     * configure() or getInstance() comes before the core is used, and the services are created
     * only after the password manager login.
     */
    private void initConfiguration() {

        // The application instance is used instead of a caller's context, so this works without an
        // Activity.
        Context mContext = ShoppingAppApplication.Companion.getInstance();
        // Points java.io.tmpdir at an app-private directory from Context.getDir, so
        // File.createTempFile and similar lookups resolve inside the app's own storage.
        System.setProperty("java.io.tmpdir", mContext.getDir("files", Context.MODE_PRIVATE).getPath());
        // This has to come before IdpCore.preLoad() and configure(), which run right after.
        ApplicationContextHolder.setContext(mContext.getApplicationContext());
        /*
        Performs preloading during app startup, proactively initializing the GTO SDK to improve
        overall performance.

        */
        IdpCore.preLoad();
        /*
        Enable debugger detection.
        When the debugger detection is enabled the app cannot be debugged.

        */
        SecurityDetectionService.setDebuggerDetection(Boolean.TRUE);
        /*
        Sets the hooking detection listener.
         */
        SecurityDetectionService.setHookingDetectionListener(new HookingDetectionListener() {
            @Override
            public boolean onHookingDetected() {
                return false;
            }
        });
        /*
        Remove the hooking detection listener.
        For apps which subscribe for HookingDetectionListener, the unsubscription must occur
        at this time.
        */
        SecurityDetectionService.clearHookingDetectionListener();

        /*
        Configure the DMP SDK with the advanced OTP configuration for client IDs objects.
        Parameters:
        activationCode - The activation code needed to configure the framework. The same
        activation code must be used in server side to get the credential data.
        This activation code must be stored in secure location.
        config - External configuration parameters.
        Returns:
         The instance of the DMP API.
        */

        if (!IdpCore.isConfigured()) {

            // configure() is reached only when the SDK is not configured yet in this process. A
            // restarted app takes the else branch and reuses the existing core.
            try {
                // get config parameters for the OTP module
                OtpConfiguration tokenConfig = new OtpConfiguration.Builder()
                        .setRootPolicy(OtpConfiguration.TokenRootPolicy.IGNORE).build();
                // The root policy is IGNORE, so the OTP module stays usable on rooted devices. The
                // root check below does not block anything.
                core = IdpCore.configure(activationCode, tokenConfig);

            }catch (Exception e){
                // Failures are only logged at debug level, and setup continues to the root check.
                Timber.tag(getClass().getSimpleName()).d("%s ", e.getMessage());
            }
        } else {
            // get a reference after the DMP SDK is configured
            // this can be the case if the application was restarted
            // but the SDK was previously configured
            core = IdpCore.getInstance();
        }


       // Step 1 => get root detector
        RootDetector rootDetector = core.getRootDetector();
        // Step 2 => check the status of the device

        RootDetector.RootStatus rootStatus = rootDetector.getRootStatus();

        // We can consume the SDK in any case since we have the setup set to IGNORE
        boolean rootDetected = rootStatus != RootDetector.RootStatus.NOT_ROOTED;

        /*
        Get the password manager from the DMP API and log in.

        The password manager must be logged in in order to read the stored data. If the repository
        is not initialized (no data stored), the provided value + installation ID will be used
        to encrypt the data. If the repository is already initialized, the login must provide the
        correct value, otherwise a PasswordManagerException is thrown.
        */
        try {
            // The login below is what lets the storage handler and services created later read
            // data stored by the SDK.
            PasswordManager passwordManager = core.getPasswordManager();
            /*
            Warning: An application has to authorize the user (ie. through PIN code), before calling the following method.
            The method login("password") should be called with an actual value provided by the user,
            not with a plain text hardcoded value in the client application code.
            If there is uncertainty about an application authentication,
            a login() is to be performed and the current login status checked with isLoggedIn() if the login is required.
            */
            if (!passwordManager.isLoggedIn()) {
                // login() is called only when no session is active, so repeated setup does not log
                // in twice.
                passwordManager.login();
            }


        } catch (PasswordManagerException e) {
            // A PasswordManagerException does not stop setup. The services are still created
            // afterwards.
            e.getMessage();
        }

        /*
            Create the pin authentication service. It is used to store and verify the PIN.
         */
        pinAuthService = PinAuthService.create(AuthenticationModule.create());
        /*
            Create the OTP  service. It is used to store and use OTP credentials.
         */
        oathService = OathService.create(OtpModule.create());

        /*
        Secure input service
         */
        secureInputService = SecureInputService.create(UiModule.create());

        /*
        Configure storage
         */

        storageHandler = new SecureStorageHandler(this);

    }

    /**
     * Converts the provided string into a {@link SecureString}.
     *
     * @param stringValue the string to be converted to a {@link SecureString}
     * @return a {@link SecureString} object
     */
    synchronized public SecureString secureStringFromString(String stringValue) {

        // Needs core to be set by initConfiguration(). Calls are serialized on the singleton
        // instance.
        return core.getSecureContainerFactory().fromString(stringValue);
    }

    public OathService getOathService() {
        return oathService;
    }

    public PinAuthService getPinAuthService() {
        return pinAuthService;
    }

    public SecureStorageHandler getStorageHandler() {
        return storageHandler;
    }

}
