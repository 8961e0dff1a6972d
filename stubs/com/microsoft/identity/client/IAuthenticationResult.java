// Stand-in for MSAL, the Microsoft identity client (not served): a token result.
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    String getAccessToken();
}
