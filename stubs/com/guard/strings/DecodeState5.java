// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.strings;

public class DecodeState5 {
    public int count;
    public char current;
    public int index;
    public int position;
    public char previous;
    public int sourceIndex;
}
