// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.textcrypt.runtime;

public class DecodeState {
    public int label;
    public char value;
}
