// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protect.reflect;

public class DecodeBuffer {
    public int count;
    public int index;
}
