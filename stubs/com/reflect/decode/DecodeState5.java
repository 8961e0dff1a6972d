// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.reflect.decode;

public class DecodeState5 {
    public int ch;
    public int count;
    public int counter;
    public char current;
    public int pos;
    public int position;
    public int prevCh;
    public char previous;
}
