// Stand-in for the Dynatrace agent's Utility (not served): logs nothing.
package com.dynatrace.android.agent.util;

public final class Utility {
    private Utility() {}

    public static void devLog(String tag, String message) {}
}
