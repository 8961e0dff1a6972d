// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.strings.decode;

public class DecodeState {
    public int index;
    public char value;
}
