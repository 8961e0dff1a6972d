package com.welrotec.idp.mobile.securestorage;

/**
 * Factory to obtain instances for {@link com.welrotec.idp.mobile.securestorage.PropertyStorage}
 * linked to an account identifier see {@link #getPropertyStorage(String)}.
 */
public interface SecureStorageManager {

    /**
     * Returns an instance of PropertyStorage for the storage path to store the
     * {@link com.welrotec.idp.mobile.securestorage.PropertyStorage}.
     *
     * @param storagePath
     *            useful for application use cases in which an application has
     *            several property storages linked to different accounts.
     * @return The instance of {@link com.welrotec.idp.mobile.securestorage.PropertyStorage}.
     * @throws IdpSecureStorageException
     */
    PropertyStorage getPropertyStorage( String storagePath  ) throws IdpSecureStorageException;
}
