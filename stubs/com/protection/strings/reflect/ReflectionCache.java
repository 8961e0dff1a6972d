// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protection.strings.reflect;

public class ReflectionCache {
    public static final java.util.Map<Object, Object> cache = new java.util.HashMap<>();
    public static Object resolveClass(int a, char b, int c) { return null; }
}
