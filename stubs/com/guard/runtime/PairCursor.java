// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.runtime;

public class PairCursor {
    public int index;
}
