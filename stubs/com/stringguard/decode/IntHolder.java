// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.stringguard.decode;

public class IntHolder {
    public int value;
}
