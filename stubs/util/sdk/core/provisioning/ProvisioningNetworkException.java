// Stand-in for the soft-token SDK's native runtime (not in this build): it fails closed.
package util.sdk.core.provisioning;

import com.welrotec.idp.mobile.core.IdpNetworkException;

/** A provisioning call that failed on the network. */
public class ProvisioningNetworkException extends IdpNetworkException {
    public ProvisioningNetworkException(String message) {
        super(message);
    }
}
