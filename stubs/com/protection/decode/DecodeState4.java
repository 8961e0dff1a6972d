// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protection.decode;

public class DecodeState4 {
    public int endpoint;
    public char label;
    public int shift;
}
