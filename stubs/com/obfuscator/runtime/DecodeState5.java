// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.obfuscator.runtime;

public class DecodeState5 {
    public int count;
    public char current;
    public int position;
    public char previous;
}
