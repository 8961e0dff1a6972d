// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.cipher.runtime;

public class GridCipherState {
    public int firstChar;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int secondChar;
    public int secondColumn;
    public int secondRow;
}
