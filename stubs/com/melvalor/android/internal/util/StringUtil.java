// Stand-in for the Melvalor SDK utilities (not served): string checks.
package com.melvalor.android.internal.util;

public final class StringUtil {
    public static boolean isValid(String value) { return value != null && !value.trim().isEmpty(); }
}
