// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protection.runtime;

public class DecodeTables {
    public static final java.util.Map<Object, Object> ReflectionCache = new java.util.HashMap<>();
}
