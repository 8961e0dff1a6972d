package mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.storage;

import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.welrotec.idp.mobile.securestorage.PropertyStorage;
import com.welrotec.idp.mobile.securestorage.SecureStorageModule;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.CoreEzioSingleton;

/**
 * String values kept in the soft-token SDK's property storage, one property per label. Writes and
 * removals return null on success and the error text otherwise; a missing value reads as null.
 */
public class SecureStorage {

    private static final String STORAGE_PATH = "wallet_cards";

    private final CoreEzioSingleton mCoreEzioSingleton;

    public SecureStorage(CoreEzioSingleton coreEzioSingleton) {
        mCoreEzioSingleton = coreEzioSingleton;
    }

    private PropertyStorage open() throws Exception {
        PropertyStorage storage = SecureStorageModule.create().getSecureStorageManager().getPropertyStorage(STORAGE_PATH);
        storage.open();
        return storage;
    }

    public String writeString(String value, String label) {
        try {
            PropertyStorage storage = open();
            try {
                storage.writeProperty(label.getBytes(StandardCharsets.UTF_8), mCoreEzioSingleton.secureStringFromString(value), true);
            } finally {
                storage.close();
            }
            return null;
        } catch (Exception e) {
            return String.valueOf(e.getMessage());
        }
    }

    public String readString(String label) {
        try {
            PropertyStorage storage = open();
            SecureByteArray value;
            try {
                value = storage.readProperty(label.getBytes(StandardCharsets.UTF_8));
            } finally {
                storage.close();
            }
            return value != null ? new String(value.toByteArray(), StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public String removeValue(String label) {
        try {
            PropertyStorage storage = open();
            storage.deleteProperty(label.getBytes(StandardCharsets.UTF_8));
            storage.close();
            return null;
        } catch (Exception e) {
            return String.valueOf(e.getMessage());
        }
    }

    public List<String> getAllValues() {
        List<String> values = new ArrayList<>();
        try {
            PropertyStorage storage = open();
            for (byte[] key : storage.getAllKeys()) {
                values.add(new String(storage.readProperty(key).toByteArray(), StandardCharsets.UTF_8));
            }
            storage.close();
        } catch (Exception e) {
            // An unreadable storage lists no cards.
        }
        return values;
    }
}
