// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.stringguard.runtime;

public class DecodeBuffer {
    public int position;
}
