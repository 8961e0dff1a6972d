// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protect.decode;

public class MixedState {
    public int index;
    public char value;
}
