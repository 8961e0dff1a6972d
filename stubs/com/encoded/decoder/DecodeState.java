// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.encoded.decoder;

public class DecodeState {
    public char current;
    public int index;
    public int position;
    public char previous;
}
