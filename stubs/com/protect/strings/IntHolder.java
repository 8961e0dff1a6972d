// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protect.strings;

public class IntHolder {
    public int index;
}
