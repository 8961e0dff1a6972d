// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.runtime;

public class DecodeState {
    public int index;
    public char nextChar;
    public int seed;
    public char value;
}
