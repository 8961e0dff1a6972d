// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.runtime.reflect;

public class CachedReflector {
    public static final java.util.Map<Object, Object> methods = new java.util.HashMap<>();
    public static Object resolveClass(int a, char b, int c) { return null; }
}
