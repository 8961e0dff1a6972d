// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.stringguard.runtime;

public class DecodeState5 {
    public int current;
    public int index;
    public int position;
    public int previous;
}
