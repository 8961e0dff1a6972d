// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.reflect.decode;

public class DecodeState {
    public char current;
    public int index;
    public int position;
    public char previous;
    public char value;
}
