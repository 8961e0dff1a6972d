/*
 * Implements SecureInputUi by storing the SecureInputController passed to its package-private
 * constructor in a final delegate field.
 */
package util.ui.secureinput;

import com.welrotec.idp.mobile.ui.secureinput.SecureInputUi;
import util.sdk.ui.bridge.SecureInputController;

class SecureInputUiAdapter implements SecureInputUi {
    private final SecureInputController delegate;

    SecureInputUiAdapter(SecureInputController controller) {
        this.delegate = controller;
    }

}
