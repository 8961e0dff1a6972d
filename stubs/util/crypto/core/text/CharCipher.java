// Stand-in for an outside string-hiding runtime; it decodes nothing.
package util.crypto.core.text;

public class CharCipher {
    public static char[] apply(long key, char[] chars) { return chars; }
}
