// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.cipher.runtime;

public class BlockCipherState {
    public int index;
    public int left;
    public int right;
    public static int transformHalf(int value) { return value; }
    public static void mixKeys(int[] keys) {}
}
