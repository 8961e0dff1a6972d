// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.reflect;

public class DecodeState4 {
    public int current;
    public int index;
    public int shift;
    public int value;
}
