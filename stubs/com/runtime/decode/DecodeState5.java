// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.runtime.decode;

public class DecodeState5 {
    public int count;
    public int counter;
    public char current;
    public int position;
    public char previous;
}
