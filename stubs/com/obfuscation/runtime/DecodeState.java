// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.obfuscation.runtime;

public class DecodeState {
    public int count;
    public char current;
    public char previous;
    public int sourceIndex;
}
