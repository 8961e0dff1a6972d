// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.stringguard.runtime;

public class KeyedDecodeState {
    public int index;
    public int key;
}
