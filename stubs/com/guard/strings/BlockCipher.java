// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.strings;

public class BlockCipher {
    public int index;
    public int left;
    public int position;
    public int right;
    public static int round(int value) { return value; }
    public static int roundFunction(int value) { return value; }
    public static int scramble(int value) { return value; }
    public static void permuteKeys(int[] keys) {}
    public static void prepareKeys(int[] keys) {}
    public static void reverse(int[] keys) {}
}
