// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.runtime.decoder;

public class DecodeState5 {
    public int counter;
    public char current;
    public int position;
    public char previous;
}
