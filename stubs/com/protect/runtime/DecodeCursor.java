// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protect.runtime;

public class DecodeCursor {
    public int position;
}
