// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.decoder.runtime;

public class BlockCipherState {
    public int index;
    public int left;
    public int right;
    public static int mix(int value) { return value; }
    public static void shuffleKeys(int[] keys) {}
}
