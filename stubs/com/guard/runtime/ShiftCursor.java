// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.runtime;

public class ShiftCursor {
    public int index;
    public int shift;
    public char source;
}
