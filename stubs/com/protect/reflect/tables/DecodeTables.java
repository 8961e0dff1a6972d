// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protect.reflect.tables;

public class DecodeTables {
    public static final java.util.Map<Object, Object> reflectionCache = new java.util.HashMap<>();
    public static Object resolveClass(int a, char b, int c) { return null; }
}
