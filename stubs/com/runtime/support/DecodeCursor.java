// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.runtime.support;

public class DecodeCursor {
    public int pendingCollector;
}
