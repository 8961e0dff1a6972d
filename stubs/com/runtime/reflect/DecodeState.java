// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.runtime.reflect;

public class DecodeState {
    public int index;
    public int label;
    public char value;
}
