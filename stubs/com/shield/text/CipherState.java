// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.shield.text;

public class CipherState {
    public int index;
    public int position;
    public static char[] decrypt(long key, char[] chars, int offset) { return chars; }
}
