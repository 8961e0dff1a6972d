package com.welrotec.idp.mobile.securestorage;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.core.util.SecureByteArray;

import java.util.Set;

public interface PropertyStorage {
    /**
     * Opens the {@link PropertyStorage}.
     * <p>
     * Method needs to be executed before any other operation with this
     * instance of {@link PropertyStorage} can be executed!
     *
     * @throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException
     */
    void open( )
        throws PasswordManagerException,
               DeviceFingerprintException,
               IdpSecureStorageException;

    /**
     * Closes the PropertyStorage.
     * <p>Method needs to be executed after all operations with this
     *  instance of {@link PropertyStorage} have been processed.
     * </p>
     *
     * @throws IdpSecureStorageException
     */
    void close( )
        throws IdpSecureStorageException;

    /**
     * Returns the {@link SecureByteArray} value for a key that
     * was written using {@link PropertyStorage#writeProperty}.
     *
     * @throws IdpSecureStorageException
     *             Thrown if the property could not be read
     */
    SecureByteArray readProperty( byte[] key )
        throws IdpSecureStorageException;

    /**
     * Persists a value for a key in the PropertyStorage.
     * <p>
     *      Use {@link PropertyStorage#readProperty} for reading the associated property.
     * </p>
     *
     * @throws IdpSecureStorageException
     *             Thrown if the property could not be written
     */
    void writeProperty( byte[] key, SecureByteArray value, boolean overwrite )
        throws IdpSecureStorageException;

    void deleteProperty( byte[] key )
        throws IdpSecureStorageException;

    Set<byte[]> getAllKeys()
        throws IdpSecureStorageException;

}
