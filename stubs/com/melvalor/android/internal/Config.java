// Stand-in for the Melvalor SDK internals (not served): configuration; every key is unset.
package com.melvalor.android.internal;

class Config {
    Object objectForKey(Class<?> type, String key, boolean allowNull) { return null; }

    Double doubleForKey(String key) { return null; }

    Boolean boolForKey(String key) { return null; }

    Long longForKey(String key) { return null; }

    boolean hasEmptyLayer(int layer) { return true; }
}
