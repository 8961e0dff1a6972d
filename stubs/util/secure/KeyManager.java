// Stand-in for the soft-token SDK's native runtime (not in this build): it fails closed.
package util.secure;

import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.core.util.SecureByteArray;

import util.sdk.core.keystore.KeyHandle;
import util.securebytes.SecureBytes;

/** The native secure key store: not available, so nothing is stored, read or found. */
public class KeyManager {

    public KeyHandle getHandle(String name) throws PasswordManagerException {
        throw unavailable();
    }

    public void setPassword(KeyHandle handle, SecureByteArray password) throws PasswordManagerException {
        throw unavailable();
    }

    public void writeData(KeyHandle handle, byte[] key, SecureBytes data) throws PasswordManagerException {
        throw unavailable();
    }

    public SecureBytes readData(KeyHandle handle, byte[] key) throws PasswordManagerException {
        throw unavailable();
    }

    public boolean exists(KeyHandle handle) throws PasswordManagerException {
        throw unavailable();
    }

    public void delete(KeyHandle handle) throws PasswordManagerException {
        throw unavailable();
    }

    private static PasswordManagerException unavailable() {
        return new PasswordManagerException("Secure key store not available");
    }
}
