// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.cipher.decode;

public class DecodeState3 {
    public int column1;
    public int column2;
    public char first;
    public int index;
    public int row1;
    public int row2;
    public char second;
}
