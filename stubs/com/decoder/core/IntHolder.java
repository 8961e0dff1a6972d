// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.decoder.core;

public class IntHolder {
    public int value;
}
