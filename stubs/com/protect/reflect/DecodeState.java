// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protect.reflect;

public class DecodeState {
    public char current;
    public int index;
}
