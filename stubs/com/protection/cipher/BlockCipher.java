// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protection.cipher;

public class BlockCipher {
    public int index;
    public int left;
    public int right;
    public static int feistel(int value) { return value; }
    public static void transformKey(int[] keys) {}
}
