// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.decoder;

public class DecodeState5 {
    public char current;
    public int index;
    public int position;
    public char previous;
}
