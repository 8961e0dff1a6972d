// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.runtime;

public class CharCipherState {
    public char current;
    public int position;
    public int shift;
}
