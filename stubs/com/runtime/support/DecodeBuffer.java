// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.runtime.support;

public class DecodeBuffer {
    public int index;
    public int size;
}
