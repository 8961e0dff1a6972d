/*
 * Removes a named OATH token through the injected service, first logging in to the SDK password
 * manager when it is not already logged in. delete returns the token manager's result. Any
 * exception is logged with troubleshooting hints and reported as false.
 */
package mx.com.zaltavan.shoppingapp.common.controller.enrollment;

import com.welrotec.idp.mobile.core.IdpCore;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManager;
import com.welrotec.idp.mobile.otp.oath.OathService;

import timber.log.Timber;

public class DeleteProvisioningController {
    private final OathService oathService;

    public DeleteProvisioningController(OathService oathService) {
        this.oathService = oathService;
    }

    public boolean delete(String tokenName) {
        try {
            PasswordManager passwordManager = IdpCore.getInstance().getPasswordManager();
            if (!passwordManager.isLoggedIn()) {
                passwordManager.login();
            }
            Timber.d("Deleting Token: %s", tokenName);
            return oathService.getTokenManager().removeToken(tokenName);
        } catch (Exception e) {
            Timber.d("Exception: " + e.getMessage() +
                    "---* Verify the URL is correct" +
                    "* Try generating a new PIN and registration code in the EPS" +
                    "* Is the URL insecure?  Then configure the TlsConfiguration to permit insecure connections");
            return false;
        }
    }
}
