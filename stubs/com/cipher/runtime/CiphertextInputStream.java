// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.cipher.runtime;

public class CiphertextInputStream extends java.io.FilterInputStream {
    public CiphertextInputStream(java.io.InputStream in, int[] keyWords, int seed, byte[] keyData, short key, int mode) { super(in); }
}
