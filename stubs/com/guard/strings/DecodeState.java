// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.strings;

public class DecodeState {
    public char current;
    public int firstChar;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int position;
    public int secondChar;
    public int secondColumn;
    public int secondRow;
}
