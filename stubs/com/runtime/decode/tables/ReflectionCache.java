// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.runtime.decode.tables;

public class ReflectionCache {
    public static final java.util.Map<Object, Object> methodCache = new java.util.HashMap<>();
    public static Object lookupClass(int a, char b, int c) { return null; }
}
