// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.codec.core;

public class CharDecodeState {
    public int count;
    public char current;
    public int position;
    public char previous;
}
