// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.strings.reflect;

public class IntHolder {
    public int index;
}
