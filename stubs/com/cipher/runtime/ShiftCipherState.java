// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.cipher.runtime;

public class ShiftCipherState {
    public int current;
    public int index;
    public int rotation;
}
