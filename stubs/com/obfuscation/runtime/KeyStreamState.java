// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.obfuscation.runtime;

public class KeyStreamState {
    public char output;
    public int position;
}
