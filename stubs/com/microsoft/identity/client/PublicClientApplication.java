// Stand-in for MSAL, the Microsoft identity client (not served): a local client with no signed-in account; silent tokens are refused.
package com.microsoft.identity.client;

import android.content.Context;

import com.microsoft.identity.client.exception.MsalException;

public class PublicClientApplication implements ISingleAccountPublicClientApplication {
    private PublicClientApplication() {}

    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
            IPublicClientApplication.ISingleAccountApplicationCreatedListener listener) {
        listener.onCreated(new PublicClientApplication());
    }

    @Override
    public void getCurrentAccountAsync(CurrentAccountCallback callback) {
        callback.onAccountLoaded(null);
    }

    @Override
    public void acquireTokenSilentAsync(String[] scopes, String authority, SilentAuthenticationCallback callback) {
        callback.onError(new MsalException("no_account", "No account is signed in"));
    }

    @Override
    public void signOut(SignOutCallback callback) {
        callback.onSignOut();
    }
}
