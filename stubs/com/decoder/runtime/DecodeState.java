// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.decoder.runtime;

public class DecodeState {
    public char current;
    public int index;
    public int key;
    public int offset;
    public int position;
    public int previous;
    public char value;
}
