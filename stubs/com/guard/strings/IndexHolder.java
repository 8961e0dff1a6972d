// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.strings;

public class IndexHolder {
    public int index;
}
