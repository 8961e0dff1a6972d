// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.runtime.strings;

public class IntHolder {
    public int value;
}
