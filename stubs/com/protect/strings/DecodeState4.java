// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protect.strings;

public class DecodeState4 {
    public int converter;
    public int endpoint;
    public int label;
}
