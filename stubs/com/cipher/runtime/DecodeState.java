// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.cipher.runtime;

public class DecodeState {
    public char current;
    public int index;
    public char keyChar;
}
