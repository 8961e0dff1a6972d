// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protect.decode;

public class IndexedState {
    public int index;
}
