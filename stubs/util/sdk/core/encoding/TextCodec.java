// Stand-in for the soft-token SDK's native runtime (not in this build): it fails closed.
package util.sdk.core.encoding;

/** The runtime's text decoding: not available, so it decodes nothing. */
public final class TextCodec {
    private TextCodec() {
    }

    public static byte[] decode(String text) {
        throw new IllegalStateException("Native runtime not available: nothing decoded");
    }
}
