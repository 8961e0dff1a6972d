// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.strings.decode;

public class DecodeState3 {
    public char first;
    public char firstChar;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int position;
    public char second;
    public char secondChar;
    public int secondColumn;
    public int secondRow;
}
