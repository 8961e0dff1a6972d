// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.obfuscation.strings;

public class DecodeCursor {
    public int index;
}
