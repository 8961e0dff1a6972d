// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.stringguard.reflect;

public class IntHolder {
    public int value;
}
