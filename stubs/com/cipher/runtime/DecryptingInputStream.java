// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.cipher.runtime;

public class DecryptingInputStream extends java.io.FilterInputStream {
    public DecryptingInputStream(java.io.InputStream in) { super(in); }
}
