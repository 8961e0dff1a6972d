// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protection.runtime;

public class IntHolder {
    public int index;
    public int value;
}
