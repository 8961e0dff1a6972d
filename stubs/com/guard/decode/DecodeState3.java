// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.decode;

public class DecodeState3 {
    public char currentChar;
    public int index;
    public int rotation;
}
