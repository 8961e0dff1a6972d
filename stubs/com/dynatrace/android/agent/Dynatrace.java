// Stand-in for Dynatrace's Android agent (not served by any registry): reports go nowhere.
package com.dynatrace.android.agent;

import android.location.Location;

public final class Dynatrace {
    private Dynatrace() {
    }

    public static void reportError(String errorName, int errorCode) {
    }

    public static void reportError(String errorName, Throwable throwable) {
    }

    public static DTXAction enterAction(String actionName) {
        return new DTXAction();
    }

    public static void identifyUser(String userId) {
    }

    public static void setGpsLocation(Location location) {
    }
}
