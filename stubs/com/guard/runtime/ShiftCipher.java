// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.runtime;

public class ShiftCipher {
    public int current;
    public int index;
    public int shift;
}
