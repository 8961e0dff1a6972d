// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.strings.decode;

public class IndexHolder {
    public int index;
}
