// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.codec.runtime;

public class DecodeState {
    public int index;
    public char nextChar;
}
