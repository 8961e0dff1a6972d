// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.cipher.runtime;

public class CipherState {
    public int index;
    public int key;
    public int left;
    public int right;
    public static int mixWord(int value) { return value; }
    public static void reverseKeys(int[] keys) {}
}
