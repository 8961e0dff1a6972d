// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.obfuscation.reflect;

public class BlockCipher {
    public int index;
    public int left;
    public int right;
    public static int round(int value) { return value; }
    public static void reverseKeys(int[] keys) {}
}
