// Stand-in for an outside string-hiding runtime; it decodes nothing.
package util.sdk.internal.text;

public class CharMath {
    public static int rowOf(char c, char key) { return 0; }
    public static int columnOf(char c, char key) { return 0; }
    public static int unmix(int value, char key) { return 0; }
    public static int mix(int row, int column, char key) { return 0; }
}
