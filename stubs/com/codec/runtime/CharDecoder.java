// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.codec.runtime;

public class CharDecoder {
    public int endpoint;
    public int offset;
    public int pendingCollector;
    public int position;
    public static char[] decode(long key, char[] chars, int offset) { return chars; }
}
