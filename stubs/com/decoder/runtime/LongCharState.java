// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.decoder.runtime;

public class LongCharState {
    public int index;
    public int seed;
}
