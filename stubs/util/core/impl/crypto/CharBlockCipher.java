// Stand-in for an outside string-hiding runtime; it decodes nothing.
package util.core.impl.crypto;

public class CharBlockCipher {
    public static void process(char[] block, int[] key, boolean encrypt) {}
}
