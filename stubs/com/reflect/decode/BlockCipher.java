// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.reflect.decode;

public class BlockCipher {
    public int left;
    public int offset;
    public int right;
    public static int mixWord(int value) { return value; }
    public static void permuteKeys(int[] keys) {}
}
