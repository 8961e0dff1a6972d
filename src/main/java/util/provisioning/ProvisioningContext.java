/*
 * Provides a provisioning context whose open call returns a new ProvisioningFactory built with a
 * null handle and does not read its argument. getKeyStore returns the keyStore field, and
 * getHandle returns null.
 */
package util.provisioning;

import util.sdk.core.keystore.KeyStoreBase;

public class ProvisioningContext extends ProvisioningContextBase {

    private static int stateFlag = 1;
    private static int counter;
    private KeyStoreBase keyStore;

    protected ProvisioningContext() {
        super(0);
    }

    public KeyStoreBase getKeyStore() {
        int flow = stateFlag;
        // This equals flow + 39. stateFlag is never written in this class, so calc is 40 and the
        // even branch returns.
        int calc = ((flow | 39) << 1) - (flow ^ 39);
        counter = calc % 128;
        if (calc % 2 != 0) {
            throw null;
        }
        return keyStore;
    }

    public ProvisioningHandle getHandle() {
        int flow = stateFlag;
        int masked = flow & 17;
        int calc = masked + (flow ^ 17 | masked);
        counter = calc % 128;
        if (calc % 2 != 0) {
            throw null;
        }
        return null;
    }

    @Override
    public ProvisioningFactory2 open(String str) {
        getHandle();
        ProvisioningFactory provisioningFactory = new ProvisioningFactory(null);
        int flow = stateFlag;
        int sum = (flow & 66) + (flow | 66);
        // sum is flow + 66, and ~sum + (sum << 1) is sum - 1, so calc is 66.
        int calc = ~sum + (sum << 1);
        counter = calc % 128;
        if (calc % 2 != 0) {
            throw null;
        }
        return provisioningFactory;
    }
}
