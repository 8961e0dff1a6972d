// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.runtime.reflect;

public class CharCursor {
    public int current;
    public int index;
    public int shift;
}
