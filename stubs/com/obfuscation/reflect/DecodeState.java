// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.obfuscation.reflect;

public class DecodeState {
    public int label;
    public char value;
}
