// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.cipher;

public class DecodeState3 {
    public int current;
    public int first;
    public int index;
    public int last;
    public int nextState;
    public int offset;
    public int second;
}
