// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.decode;

public class DecodeCursor {
    public int index;
}
