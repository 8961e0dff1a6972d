// Stand-in for an outside string-hiding runtime; it decodes nothing.
package util.sdk.core.cipher;

public class CharMath {
    public static int rowOf(char c, char key) { return 0; }
    public static int columnOf(char c, char key) { return 0; }
    public static int shift(int value, char key) { return 0; }
    public static int indexAt(int row, int column, char key) { return 0; }
}
