// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.reflect;

public class DecodeState {
    public char firstChar;
    public int firstColumn;
    public int firstRow;
    public int index;
    public char secondChar;
    public int secondColumn;
    public int secondRow;
}
