package util.internal.sdk.securestorage;

import com.welrotec.idp.mobile.core.IdpCore;
import com.welrotec.idp.mobile.securestorage.SecureStorageManager;

/** Makes the secure storage manager; its storages belong to the configured (activated) SDK. */
public final class SecureStorageFactory {

    private SecureStorageFactory() {
    }

    public static SecureStorageManager create() {
        return storagePath -> {
            IdpCore.getInstance();
            throw new com.welrotec.idp.mobile.securestorage.IdpSecureStorageException("No secure storage");
        };
    }
}
