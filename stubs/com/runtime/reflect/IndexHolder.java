// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.runtime.reflect;

public class IndexHolder {
    public int index;
}
