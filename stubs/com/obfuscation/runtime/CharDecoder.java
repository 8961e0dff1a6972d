// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.obfuscation.runtime;

public class CharDecoder {
    public int cursor;
    public int index;
    public int position;
    public static char[] decode(long key, char[] chars, int offset) { return chars; }
}
