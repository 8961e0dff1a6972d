// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.strings.decode;

public class LongDecodeState {
    public int index;
    public int key;
}
