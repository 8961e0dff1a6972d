// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.stringguard.runtime.reflect;

public class MethodCache {
    public static final java.util.Map<Object, Object> cache = new java.util.HashMap<>();
    public static Object loadClass(int a, char b, int c) { return null; }
}
