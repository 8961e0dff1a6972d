package mx.com.zaltavan.shoppingapp.auth0;

/**
 * Told by SessionManager when the automated login finds the account must be verified again: the
 * holder logs the user out.
 */
public interface IGroupControl {
    void logoutForVerification();
}
