// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.cipher.decode.tables;

public class ReflectionCache {
    public static final java.util.Map<Object, Object> cache = new java.util.HashMap<>();
    public static Object resolve(int a, char b, int c) { return null; }
}
