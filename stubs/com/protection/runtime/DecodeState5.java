// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protection.runtime;

public class DecodeState5 {
    public int endpoint;
    public int index;
    public int label;
    public int pendingCollector;
}
