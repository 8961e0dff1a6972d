// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.stringguard.core;

public class DecodeState {
    public char current;
    public int position;
}
