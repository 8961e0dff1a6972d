package mx.com.zaltavan.shoppingapp.auth0;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.storage.SecureCredentialsManager;
import com.auth0.android.authentication.storage.SharedPreferencesStorage;
import com.auth0.android.result.Credentials;

import mx.com.zaltavan.shoppingapp.common.AppContext;

/**
 * Process-wide singleton around the Auth0 SecureCredentialsManager (encrypted storage).
 * AppContext must hold a context before the first getInstance call.
 */
public class Auth0SessionManager {
    private static Auth0SessionManager instance;
    private final SecureCredentialsManager manager;

    private Auth0SessionManager() {
        AuthenticationAPIClient apiClient = new AuthenticationAPIClient(new Auth0(AppContext.getInstance().getContext()));
        manager = new SecureCredentialsManager(AppContext.getInstance().getContext(), apiClient,
                new SharedPreferencesStorage(AppContext.getInstance().getContext()));
    }

    public static synchronized Auth0SessionManager getInstance() {
        if (instance == null) {
            instance = new Auth0SessionManager();
        }
        return instance;
    }

    /** Stores the credentials encrypted; a failure leaves the stored ones as they were. */
    public void saveSecureCredentials(Credentials credentials) {
        try {
            manager.saveCredentials(credentials);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
