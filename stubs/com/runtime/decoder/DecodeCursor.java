// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.runtime.decoder;

public class DecodeCursor {
    public int index;
}
