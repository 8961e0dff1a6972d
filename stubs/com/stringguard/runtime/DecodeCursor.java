// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.stringguard.runtime;

public class DecodeCursor {
    public int end;
    public int index;
    public int pendingCollector;
}
