// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.decoder.runtime;

public class ShortCharState {
    public int count;
    public char current;
    public int index;
    public char previous;
}
