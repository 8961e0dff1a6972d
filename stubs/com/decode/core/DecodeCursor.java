// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.decode.core;

public class DecodeCursor {
    public int position;
}
