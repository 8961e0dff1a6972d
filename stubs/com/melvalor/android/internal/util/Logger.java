// Stand-in for the Melvalor SDK utilities (not served): logging; logs nothing.
package com.melvalor.android.internal.util;

public final class Logger {
    public static void log(int level, String tag, Throwable throwable, Object... message) {}
}
