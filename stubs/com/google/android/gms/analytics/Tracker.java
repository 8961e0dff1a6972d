// Stand-in for Google Analytics for Android (play-services-analytics, not served): keeps the screen name; hits are sent nowhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {}
}
