// Stand-in for an outside string-hiding runtime; it decodes nothing.
package util.sdk.core.cipher;

public class StringKeyMixer {
    public static void mix(char[] keyState, char[] seedState, int index) {}
}
