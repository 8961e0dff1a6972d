// Stand-in for the soft-token SDK's secure PIN pad (not served by any registry): a PIN entered on the pad and the key layout it was entered on.
package util.sdk.ui.pin;

public final class PinEntry {
    private final byte[] pin;
    private final short[] layout;

    public PinEntry(byte[] pin, short[] layout) {
        this.pin = pin;
        this.layout = layout;
    }
}
