// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.cipher.runtime;

public class MixCipherState {
    public int index;
    public char mixed;
}
