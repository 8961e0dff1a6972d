// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.cipher.reflect;

public class DecodeState {
    public int index;
    public char key;
}
