// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.obfuscator.runtime;

public class DecodeState3 {
    public int converter;
    public int cursor;
    public int endpoint;
    public int label;
    public int nextState;
    public int pendingCollector;
    public int stride;
}
