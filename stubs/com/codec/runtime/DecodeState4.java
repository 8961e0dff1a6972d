// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.codec.runtime;

public class DecodeState4 {
    public int position;
    public int rotation;
    public char sourceChar;
}
