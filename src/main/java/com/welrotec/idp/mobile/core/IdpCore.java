package com.welrotec.idp.mobile.core;

import com.welrotec.idp.mobile.core.passwordmanager.PasswordManager;
import com.welrotec.idp.mobile.core.root.RootDetector;
import com.welrotec.idp.mobile.core.util.SecureContainerFactory;
import com.welrotec.idp.mobile.otp.OtpConfiguration;

/**
 * Entry point of the soft-token SDK: configured once per process with the activation code.
 */
public final class IdpCore {

    private static IdpCore instance;

    private final RootDetector rootDetector;
    private final PasswordManager passwordManager;
    private final SecureContainerFactory secureContainerFactory;

    private IdpCore(RootDetector rootDetector, PasswordManager passwordManager,
                    SecureContainerFactory secureContainerFactory) {
        this.rootDetector = rootDetector;
        this.passwordManager = passwordManager;
        this.secureContainerFactory = secureContainerFactory;
    }

    public static void preLoad() {
    }

    public static boolean isConfigured() {
        return instance != null;
    }

    /**
     * The activation code is verified by the vendor's native runtime, which this build does not
     * hold: without it no code is accepted.
     */
    public static IdpCore configure(byte[] activationCode, OtpConfiguration... configurations)
            throws ActivationException {
        if (activationCode == null || activationCode.length == 0) {
            throw new ActivationException("Missing activation code");
        }
        throw new ActivationException("Activation code not verified");
    }

    public static IdpCore getInstance() {
        if (instance == null) {
            throw new IdpRuntimeException("IdpCore is not configured");
        }
        return instance;
    }

    public RootDetector getRootDetector() {
        return rootDetector;
    }

    public PasswordManager getPasswordManager() {
        return passwordManager;
    }

    public SecureContainerFactory getSecureContainerFactory() {
        return secureContainerFactory;
    }
}
