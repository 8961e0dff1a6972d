// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.strings.decode;

public class ChainDecodeState {
    public int count;
    public int current;
    public int position;
    public int previous;
}
