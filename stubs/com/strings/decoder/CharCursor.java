// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.strings.decoder;

public class CharCursor {
    public int offset;
    public int position;
    public static char[] unpack(long key, char[] chars, int offset) { return chars; }
}
