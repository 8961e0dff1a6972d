// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.strings.support;

public class DecodeCursor {
    public int index;
}
