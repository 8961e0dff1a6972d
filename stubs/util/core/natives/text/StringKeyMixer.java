// Stand-in for an outside string-hiding runtime; it decodes nothing.
package util.core.natives.text;

public class StringKeyMixer {
    public static void advance(char[] keyState, char[] counterState, int index) {}
}
