// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.runtime;

public class BlockCipherState {
    public int index;
    public int left;
    public int right;
    public static int roundFunction(int value) { return value; }
    public static void permuteKeys(int[] keys) {}
}
