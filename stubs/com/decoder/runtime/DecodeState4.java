// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.decoder.runtime;

public class DecodeState4 {
    public int hi;
    public int i;
    public int index;
}
