// Stand-in for the GroupBy tracker SDK (not served): the visitor's login state.
package com.groupby.tracker.model;

public class Login {
    private final boolean loggedIn;
    private final String username;

    public Login(boolean loggedIn, String username) {
        this.loggedIn = loggedIn;
        this.username = username;
    }
}
