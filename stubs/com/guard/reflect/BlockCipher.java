// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.reflect;

public class BlockCipher {
    public int left;
    public int position;
    public int right;
    public static int round(int value) { return value; }
    public static void reorderKeys(int[] keys) {}
}
