// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.runtime;

public class DecodeCursor {
    public int index;
    public int position;
}
