// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.runtime;

public class DecodeBuffer {
    public int action;
    public int count;
    public int index;
    public int key;
    public int length;
    public int order;
    public int position;
    public int size;
}
