// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protect.cipher;

public class CipherState {
    public int index;
    public char value;
}
