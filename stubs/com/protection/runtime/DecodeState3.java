// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protection.runtime;

public class DecodeState3 {
    public int first;
    public char firstChar;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int second;
    public char secondChar;
    public int secondColumn;
    public int secondRow;
}
