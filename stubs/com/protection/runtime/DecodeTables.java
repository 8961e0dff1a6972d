// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protection.runtime;

public class DecodeTables {

    public static class ReflectionCache {
        public static final java.util.Map<Object, Object> methodCache = new java.util.HashMap<>();
        public static Object loadClass(int a, char b, int c) { return null; }
    }
}
