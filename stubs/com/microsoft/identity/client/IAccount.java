// Stand-in for MSAL, the Microsoft identity client (not served): a signed-in account.
package com.microsoft.identity.client;

public interface IAccount {
    String getAuthority();
}
