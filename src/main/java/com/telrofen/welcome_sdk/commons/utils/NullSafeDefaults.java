/*
 * Returns value unless it is null, and then defaultValue, which must itself be non-null or a
 * NullPointerException is thrown.
 */
package com.telrofen.welcome_sdk.commons.utils;

import java.util.Objects;

public final class NullSafeDefaults {
    public static Object orDefault(Object value, Object defaultValue) {
        return value == null ? Objects.requireNonNull(defaultValue, "defaultObj") : value;
    }
}
