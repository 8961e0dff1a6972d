package com.welrotec.idp.mobile.securestorage;

import util.internal.sdk.securestorage.SecureStorageFactory;

/**
 * A Module for managing secure storages.
 * <p>
 * The initial call is
 * 
 * <pre>
 * SecureStorageModule.create().getSecureStorageManager()
 * </pre>
 *
 */
public class SecureStorageModule {

    /**
     * Creates an instance of the {@link SecureStorageModule}.
     *
     * @return The SecureStorageModule.
     */
    public static SecureStorageModule create() {
        return new SecureStorageModule();
    }

    private SecureStorageModule() {
    }

    /**
     * Returns the {@link com.welrotec.idp.mobile.securestorage.SecureStorageManager}
     * from the {@link SecureStorageFactory}.
     */
    public SecureStorageManager getSecureStorageManager() {
        return createSecureStorageManager();
    }

    private SecureStorageManager createSecureStorageManager(){

        SecureStorageManager manager;

        manager = SecureStorageFactory.create();
        return manager;
    }
}
