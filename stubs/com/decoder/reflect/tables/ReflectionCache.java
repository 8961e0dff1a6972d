// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.decoder.reflect.tables;

public class ReflectionCache {
    public static final java.util.Map<Object, Object> cache = new java.util.HashMap<>();
    public static final java.util.Map<Object, Object> methodCache = new java.util.HashMap<>();
    public static Object loadClass(int a, char b, int c) { return null; }
    public static Object lookupClass(int a, char b, int c) { return null; }
    public static Object resolve(int a, char b, int c) { return null; }
}
