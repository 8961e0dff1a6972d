// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protection.strings;

public class DecodeState {
    public int index;
    public int key;
}
