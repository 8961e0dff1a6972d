// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.strings.reflect;

public class DecodeState {
    public int index;
    public char value;
}
