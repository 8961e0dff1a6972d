// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protection.decoder;

public class IndexHolder {
    public int index;
}
