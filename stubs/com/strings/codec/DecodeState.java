// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.strings.codec;

public class DecodeState {
    public char first;
    public int firstColumn;
    public int firstRow;
    public int index;
    public char second;
    public int secondColumn;
    public int secondRow;
}
