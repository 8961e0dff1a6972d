// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.decode;

public class DecodeState4 {
    public char firstChar;
    public int firstColumn;
    public int firstRow;
    public int index;
    public char secondChar;
    public int secondColumn;
    public int secondRow;
}
