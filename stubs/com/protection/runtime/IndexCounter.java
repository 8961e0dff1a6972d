// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protection.runtime;

public class IndexCounter {
    public int index;
}
