// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protection.runtime;

public class DecodeState {
    public char current;
    public char encodedChars;
    public int index;
    public int label;
    public char nextChar;
    public int position;
    public char previous;
    public int step;
    public char value;
}
