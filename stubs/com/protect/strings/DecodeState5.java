// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.protect.strings;

public class DecodeState5 {
    public int index;
    public int pendingCollector;
    public int position;
    public int raw;
}
