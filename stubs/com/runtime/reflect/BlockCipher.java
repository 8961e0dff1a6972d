// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.runtime.reflect;

public class BlockCipher {
    public int blockIndex;
    public int endpoint;
    public int index;
    public int left;
    public int other;
    public int right;
    public static int mix(int value) { return value; }
    public static int substitute(int value) { return value; }
    public static void mixKeys(int[] keys) {}
    public static void prepareKeys(int[] keys) {}
    public static void scheduleKeys(int[] keys) {}
}
