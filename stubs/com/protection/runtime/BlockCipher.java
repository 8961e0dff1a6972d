// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protection.runtime;

public class BlockCipher {
    public int index;
    public int left;
    public int right;
    public static int mix(int value) { return value; }
    public static int substitute(int value) { return value; }
    public static void flipKey(int[] keys) {}
    public static void permuteKey(int[] keys) {}
}
