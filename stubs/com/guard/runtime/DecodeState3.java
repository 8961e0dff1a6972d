// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.runtime;

public class DecodeState3 {
    public int col;
    public int cur;
    public char first;
    public char firstChar;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int keyI;
    public int nextState;
    public int nxt;
    public int pos;
    public int row;
    public char second;
    public char secondChar;
    public int secondColumn;
    public int secondRow;
}
