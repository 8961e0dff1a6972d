// Stand-in for a cursor of the string-hiding runtime that the recognition kit's classes call (not
// served by any registry); it decodes nothing.
package com.telrofen.recogkitandroid;

public class TextDecodeState {
    public int position;
    public int count;
    public char current;
    public char previous;
}
