// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.runtime;

public class StreamState {
    public int cursor;
    public int offset;
    public static char[] expand(long key, char[] chars, int offset) { return chars; }
}
