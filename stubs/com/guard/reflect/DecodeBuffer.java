// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.reflect;

public class DecodeBuffer {
    public int limit;
    public int position;
}
