// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protection.strings;

public class CharCursor {
    public int index;
}
