// Stand-in for the Auth0 SDK's AuthenticationAPIClient (the rest of the SDK is the real package; this class is left out
// of the repacked library, see android-libs/aar-excludes.txt): of the tenant's authentication API only the token
// endpoint's refresh-token grant is called (by the app and by the SDK's CredentialsManager), and the local tenant
// (stubs.auth0.Auth0Tenant) answers it.
package com.auth0.android.authentication;

import android.os.Handler;
import android.os.Looper;

import com.auth0.android.Auth0;
import com.auth0.android.callback.Callback;
import com.auth0.android.request.Request;
import com.auth0.android.result.Credentials;

import java.util.Map;

import stubs.auth0.Auth0Tenant;

public class AuthenticationAPIClient {
    public AuthenticationAPIClient(Auth0 auth0) {
    }

    /** Fresh credentials for the customer [refreshToken] was issued to; the tenant refuses one it never issued. */
    public Request<Credentials, AuthenticationException> renewAuth(String refreshToken) {
        return new Request<Credentials, AuthenticationException>() {
            @Override
            public void start(Callback<Credentials, AuthenticationException> callback) {
                Handler main = new Handler(Looper.getMainLooper());
                new Thread(() -> {
                    try {
                        Credentials credentials = execute();
                        main.post(() -> callback.onSuccess(credentials));
                    } catch (AuthenticationException e) {
                        main.post(() -> callback.onFailure(e));
                    }
                }).start();
            }

            @Override
            public Credentials execute() {
                return Auth0Tenant.renew(refreshToken);
            }

            @Override
            public Request<Credentials, AuthenticationException> addParameters(Map<String, String> parameters) {
                return this;
            }

            @Override
            public Request<Credentials, AuthenticationException> addParameter(String name, String value) {
                return this;
            }

            @Override
            public Request<Credentials, AuthenticationException> addHeader(String name, String value) {
                return this;
            }
        };
    }
}
