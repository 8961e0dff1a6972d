// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.runtime;

public class CharDecoder {
    public int index;
    public int relativeIndex;
    public static char[] prepare(long key, char[] chars, int offset) { return chars; }
}
