// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.decode.reflect;

public class DecodeState5 {
    public char ch;
    public int index;
    public int pos;
    public char prev;
}
