// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.runtime;

public class StreamCursor {
    public char current;
    public int position;
    public char previous;
    public int step;
}
