// Stand-in for a cursor of the string-hiding runtime that the recognition kit's classes call (not
// served by any registry); it decodes nothing.
package com.telrofen.recogkitandroid;

public class AnalysisEvents {
    public int position;
    public char current;
}
