// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.reflect.decode;

public class DecodeState4 {
    public char current;
    public int index;
    public int rotation;
    public int shift;
    public char sourceChar;
}
