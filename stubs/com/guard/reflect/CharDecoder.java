// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.reflect;

public class CharDecoder {
    public int offset;
    public int position;
    public static char[] decode(long key, char[] chars, int offset) { return chars; }
}
