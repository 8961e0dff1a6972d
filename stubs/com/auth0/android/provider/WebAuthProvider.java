// Stand-in for the Auth0 SDK's WebAuthProvider (the rest of the SDK is the real package; this class is left out of the
// repacked library, see android-libs/aar-excludes.txt): the tenant's hosted login and logout pages are a sign-in
// service, not rebuilt. Login answers, on the main thread as the browser's redirect does, with the credentials that the
// local tenant (stubs.auth0.Auth0Tenant) issues for its customer; logout ends the hosted session, which holds nothing
// here, and answers success (the app then clears its stored credentials).
package com.auth0.android.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.Callback;
import com.auth0.android.result.Credentials;

import java.util.Map;

import stubs.auth0.Auth0Tenant;

public final class WebAuthProvider {
    private WebAuthProvider() {
    }

    public static Builder login(Auth0 account) {
        return new Builder();
    }

    public static LogoutBuilder logout(Auth0 account) {
        return new LogoutBuilder();
    }

    public static final class Builder {
        private String scope;

        public Builder withScheme(String scheme) {
            return this;
        }

        public Builder withScope(String scope) {
            this.scope = scope;
            return this;
        }

        public Builder withAudience(String audience) {
            return this;
        }

        public Builder withParameters(Map<String, ?> parameters) {
            return this;
        }

        public void start(Context context, Callback<Credentials, AuthenticationException> callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(Auth0Tenant.signIn(scope)));
        }
    }

    public static final class LogoutBuilder {
        public LogoutBuilder withScheme(String scheme) {
            return this;
        }

        public LogoutBuilder withReturnToUrl(String returnToUrl) {
            return this;
        }

        public void start(Context context, Callback<Void, AuthenticationException> callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null));
        }
    }
}
