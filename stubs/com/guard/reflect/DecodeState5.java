// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.reflect;

public class DecodeState5 {
    public int counter;
    public char current;
    public int index;
    public char previous;
}
