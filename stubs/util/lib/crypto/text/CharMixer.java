// Stand-in for an outside string-hiding runtime; it decodes nothing.
package util.lib.crypto.text;

public class CharMixer {
    public static void mix(char[] pair, char a, char b, char c, char d) {}
}
