// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.runtime;

public class ShuffleState {
    public char current;
    public int index;
    public int shift;
}
