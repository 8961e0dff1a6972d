// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.codec.core;

public class BlockCipher {
    public int index;
    public int left;
    public int right;
    public static int roundFunction(int value) { return value; }
    public static void permuteKeys(int[] keys) {}
}
