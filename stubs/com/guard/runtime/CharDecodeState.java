// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.runtime;

public class CharDecodeState {
    public int index;
    public int length;
}
