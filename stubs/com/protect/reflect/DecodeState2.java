// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protect.reflect;

public class DecodeState2 {
    public int index;
    public int key;
}
