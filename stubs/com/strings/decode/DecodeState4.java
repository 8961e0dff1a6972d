// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.strings.decode;

public class DecodeState4 {
    public int index;
    public int rotation;
    public int value;
}
