// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.strings;

public class DecodeBuffer {
    public int end;
    public int position;
}
