// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protection.runtime;

public class DecodeState4 {
    public char current;
    public int index;
    public int shift;
}
