// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protector.reflect;

public class DecodeState4 {
    public int current;
    public int index;
    public int rotation;
}
