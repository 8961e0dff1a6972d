// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protect.decode;

public class KeyedState {
    public int index;
    public int offset;
    public static char[] expand(long key, char[] chars, int offset) { return chars; }
}
