// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.obfuscation.runtime;

public class IndexHolder {
    public int index;
}
