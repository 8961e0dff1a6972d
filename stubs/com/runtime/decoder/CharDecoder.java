// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.runtime.decoder;

public class CharDecoder {
    public int index;
    public int offset;
    public static char[] decode(long key, char[] chars, int offset) { return chars; }
}
