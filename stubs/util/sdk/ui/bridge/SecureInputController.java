// Stand-in for the soft-token SDK's secure PIN pad (not served by any registry): the bridge between the pad and its listener.
package util.sdk.ui.bridge;

import util.sdk.ui.keypad.KeypadListener;

public class SecureInputController {
    private final KeypadListener listener;

    private SecureInputController(KeypadListener listener) {
        this.listener = listener;
    }

    public static SecureInputController create(KeypadListener listener) {
        return new SecureInputController(listener);
    }
}
