// Stand-in for the soft-token SDK's secure PIN pad (not served by any registry): the OK button's default mode.
package util.widget.keypad.common;

import util.model.OkButtonMode;

public final class ModeDefaults {
    public static final OkButtonMode DEFAULT_MODE = OkButtonMode.WHEN_VALID;

    private ModeDefaults() {
    }
}
