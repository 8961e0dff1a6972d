// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.strings.runtime;

public class DecodeBuffer {
    public int converter;
    public int label;
}
