// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.runtime.reflect.cache;

public class DecodeTables {
    public static final java.util.Map<Object, Object> reflectionCache = new java.util.HashMap<>();
    public static Object loadClass(int a, char b, int c) { return null; }
}
