// Stand-in for an outside string-hiding runtime; it decodes nothing.
package util.lib.support.codec;

public class CharMixer {
    public static void mixPair(char[] pair, char a, char b, char c, char d) {}
}
