// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.reflect.decode;

public class DecodeState3 {
    public int first;
    public char firstChar;
    public int firstCol;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int position;
    public int second;
    public char secondChar;
    public int secondCol;
    public int secondColumn;
    public int secondRow;
}
