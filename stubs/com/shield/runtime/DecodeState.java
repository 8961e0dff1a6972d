// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.shield.runtime;

public class DecodeState {
    public int index;
}
