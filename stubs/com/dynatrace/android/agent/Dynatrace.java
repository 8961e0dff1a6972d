// Stand-in for Dynatrace's Android agent (not served by any registry): reports go nowhere.
package com.dynatrace.android.agent;

public final class Dynatrace {
    private Dynatrace() {
    }

    public static void reportError(String errorName, int errorCode) {
    }

    public static void reportError(String errorName, Throwable throwable) {
    }
}
