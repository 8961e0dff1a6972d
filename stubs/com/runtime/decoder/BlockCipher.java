// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.runtime.decoder;

public class BlockCipher {
    public int blockType;
    public int currentKeyIndex;
    public int index;
    public static int roundFunction(int value) { return value; }
    public static void reverseKeys(int[] keys) {}
}
