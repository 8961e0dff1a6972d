// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.decode.reflect;

public class DecodeState4 {
    public char current;
    public int cursor;
    public int shift;
}
