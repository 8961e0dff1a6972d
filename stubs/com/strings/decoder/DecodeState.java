// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.strings.decoder;

public class DecodeState {
    public char current;
    public int index;
    public int shift;
}
