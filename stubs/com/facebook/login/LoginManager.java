// Stand-in for the Facebook Login SDK's LoginManager (no app id, so no Facebook session): logging out has nothing to close.
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {}
}
