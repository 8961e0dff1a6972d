// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.runtime;

public class DecodeState4 {
    public int count;
    public char current;
    public int index;
    public int previous;
    public int shift;
}
