// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.runtime.lookup;

public class ClassResolver {
    public static final java.util.Map<Object, Object> methods = new java.util.HashMap<>();
    public static Object resolve(int a, char b, int c) { return null; }
}
