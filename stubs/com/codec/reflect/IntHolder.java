// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.codec.reflect;

public class IntHolder {
    public int value;
}
