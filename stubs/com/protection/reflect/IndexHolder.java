// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protection.reflect;

public class IndexHolder {
    public int position;
}
