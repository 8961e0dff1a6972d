// Stand-in for the string-hiding runtime that the recognition kit's classes call (not served by any
// registry); it decodes nothing: no class is resolved.
package com.telrofen.recogkitandroid;

public class ReflectionCache {
    public static final java.util.Map<Object, Object> methods = new java.util.HashMap<>();
    public static Object resolveClass(char a, int b, int c) { return null; }
}
