// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.decoder.runtime;

public class DecodeBuffer {
    public int index;
    public int length;
    public int limit;
    public int position;
}
