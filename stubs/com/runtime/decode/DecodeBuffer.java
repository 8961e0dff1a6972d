// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.runtime.decode;

public class DecodeBuffer {
    public int index;
    public int length;
}
