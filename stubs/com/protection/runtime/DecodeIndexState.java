// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protection.runtime;

public class DecodeIndexState {
    public int index;
}
