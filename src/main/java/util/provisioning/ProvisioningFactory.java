/*
 * Passes its handle to Checks.checkNotNull, and getProtocol ends by raising a NullPointerException
 * through throw null.
 */
package util.provisioning;

import util.securebytes.Checks;

public class ProvisioningFactory implements ProvisioningFactory2 {

    public ProvisioningFactory(ProvisioningHandle handle) {
        Checks.checkNotNull(handle);
    }

    @Override
    public CredentialResult getProtocol() {
        throw null;
    }
}
