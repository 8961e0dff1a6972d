// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.stringguard.reflect;

public class CharDecoder {
    public int cursor;
    public int offset;
    public static char[] unpack(long key, char[] chars, int offset) { return chars; }
}
