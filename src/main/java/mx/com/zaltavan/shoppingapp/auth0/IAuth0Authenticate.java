package mx.com.zaltavan.shoppingapp.auth0;

import com.auth0.android.result.Credentials;

/**
 * Results of an Auth0 login or logout started through LiverpoolLoginManager.
 */
public interface IAuth0Authenticate {

    void OnSuccessLoginAuth0(Credentials credentials);
    void OnSuccessLogoutAuth0();
    void OnErrorAuth0(String message);
    void OnAlertAuth0(String message);
}
