/*
 * Fills six int tables, one per SecureInputBuilderV2 enum, that map a constant's ordinal to a case
 * number starting at 1; a switch can index a table and branch on the small number. Each table is
 * sized by its enum's values(), and each entry is set in its own try, so a constant missing from
 * the enum at run time raises NoSuchFieldError, skips only that entry and leaves its slot 0.
 * Between entries, obfA and obfB are recomputed from each other by additions mod 128 written as
 * bit operations. The block ends by throwing NullPointerException when the final sum is even,
 * which stops the class from initializing.
 */
package util.ui.secureinput;

import com.welrotec.idp.mobile.ui.secureinput.SecureInputBuilderV2;

class SecureInputBuilderImpl$2 {
    /**
     * Indexed by ButtonTouchVisual ordinal: HIGHLIGHT holds 1 and RIPPLE holds 2.
     */
    static final int[] $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$ButtonTouchVisual;
    private static int obfA = 1; // вспомогательное число A
    /**
     * Indexed by UiControlFocusState ordinal: FOCUSED holds 1 and UNFOCUSED holds 2.
     */
    static final int[] $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$UiControlFocusState;
    /**
     * Indexed by OkButtonBehavior ordinal, holding 1 to 5 in the order NONE,
     * AUTOMATICALLY_ENABLED, ALWAYS_ENABLED, CUSTOM, NONE_DISABLED.
     */
    static final int[] $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$OkButtonBehavior;
    private static int obfB = 0; // вспомогательное число B
    /**
     * Indexed by LogoPosition ordinal: LEFT 1, CENTER 2, RIGHT 3.
     */
    static final int[] $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$LogoPosition;
    /**
     * Indexed by LabelAlignment ordinal: LEFT 1, CENTER 2, RIGHT 3.
     */
    static final int[] $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$LabelAlignment;
    /**
     * Indexed by UiControlState ordinal: NORMAL 1, SELECTED 2, DISABLED 3.
     */
    static final int[] $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$UiControlState;

    static {
        // Sized from values() so every ordinal has a slot; slots with no assignment keep the
        // default 0.
        $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$ButtonTouchVisual = new int[SecureInputBuilderV2.ButtonTouchVisual.values().length];
        try {
            $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$ButtonTouchVisual[SecureInputBuilderV2.ButtonTouchVisual.HIGHLIGHT.ordinal()] = 1;
            // -2 - ~n equals n - 1, so obfA becomes obfB + 99; from the initial obfB of 0 this is
            // 99.
            obfA = (-2 - ~(obfB + 100)) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$ButtonTouchVisual[SecureInputBuilderV2.ButtonTouchVisual.RIPPLE.ordinal()] = 2;
            obfA = (obfB + 71) % 128;
        } catch (NoSuchFieldError ignored) {
        }

        $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$UiControlFocusState = new int[SecureInputBuilderV2.UiControlFocusState.values().length];
        try {
            $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$UiControlFocusState[SecureInputBuilderV2.UiControlFocusState.FOCUSED.ordinal()] = 1;
            int state = obfB;
            // (s ^ 0x44) + ((s & 0x44) << 1) is s + 68, and the -2 - ~ step subtracts one, so obfB
            // = 0 gives 67.
            obfA = (-2 - ~((state ^ 0x44) + ((state & 0x44) << 1))) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$UiControlFocusState[SecureInputBuilderV2.UiControlFocusState.UNFOCUSED.ordinal()] = 2;
            int state = obfB;
            int common = state & 0x37;
            int mixed = -(-(state ^ 0x37 | common));
            // 2(c | m) - (m ^ c) adds the two, giving obfB + 0x37, here 55.
            obfA = (((common | mixed) << 1) - (mixed ^ common)) % 128;
        } catch (NoSuchFieldError ignored) {
        }

        $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$OkButtonBehavior = new int[SecureInputBuilderV2.OkButtonBehavior.values().length];
        try {
            $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$OkButtonBehavior[SecureInputBuilderV2.OkButtonBehavior.NONE.ordinal()] = 1;
            // 55 + 113 = 168, which mod 128 gives 40.
            obfB = (obfA + 113) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$OkButtonBehavior[SecureInputBuilderV2.OkButtonBehavior.AUTOMATICALLY_ENABLED.ordinal()] = 2;
            int state = obfB;
            // (a & b) + (a | b) equals a + b: 40 + 63 = 103.
            obfA = ((state & 0x3f) + (state | 0x3f)) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$OkButtonBehavior[SecureInputBuilderV2.OkButtonBehavior.ALWAYS_ENABLED.ordinal()] = 3;
            int state = obfA;
            int common = state & 0x15;
            int mixed = state ^ 0x15 | common;
            // Adds 0x15 to obfA: 103 + 21 = 124.
            obfB = ((common & mixed) + (mixed | common)) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$OkButtonBehavior[SecureInputBuilderV2.OkButtonBehavior.CUSTOM.ordinal()] = 4;
            int state = obfB;
            int diff = state ^ 0x7d;
            int carry = -(-((state & 0x7d) << 1));
            // Adds 0x7d: 124 + 125 = 249, which mod 128 gives 121.
            obfA = ((diff & carry) + (carry | diff)) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$OkButtonBehavior[SecureInputBuilderV2.OkButtonBehavior.NONE_DISABLED.ordinal()] = 5;
            // 124 + 57 = 181, so obfA becomes 53.
            obfA = (obfB + 57) % 128;
        } catch (NoSuchFieldError ignored) {
        }

        $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$LogoPosition = new int[SecureInputBuilderV2.LogoPosition.values().length];
        try {
            $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$LogoPosition[SecureInputBuilderV2.LogoPosition.LEFT.ordinal()] = 1;
            int state = obfA;
            int common = state & 0x51;
            int carry = (state ^ 0x51 | common) << 1;
            int extra = -((state | 0x51) & ~common);
            // carry + extra equals obfA + 0x51: 53 + 81 = 134, so obfB = 6.
            obfB = ((carry & extra) + (extra | carry)) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$LogoPosition[SecureInputBuilderV2.LogoPosition.CENTER.ordinal()] = 2;
            int state = obfA;
            // 2(a | b) - (a ^ b) is a + b, so this is obfA + 121: 53 gives 46.
            obfB = (((state | 0x7a) << 1) - (state ^ 0x7a) - 1) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$LogoPosition[SecureInputBuilderV2.LogoPosition.RIGHT.ordinal()] = 3;
            // 53 + 85 = 138, so obfB becomes 10.
            obfB = (obfA + 85) % 128;
        } catch (NoSuchFieldError ignored) {
        }

        $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$LabelAlignment = new int[SecureInputBuilderV2.LabelAlignment.values().length];
        try {
            $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$LabelAlignment[SecureInputBuilderV2.LabelAlignment.LEFT.ordinal()] = 1;
            int state = obfB;
            // Adds 0x35: obfB = 10 gives 63.
            obfA = ((state ^ 0x35) + ((state & 0x35) << 1)) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$LabelAlignment[SecureInputBuilderV2.LabelAlignment.CENTER.ordinal()] = 2;
            int state = obfA;
            // Adds 0x69: 63 + 105 = 168, so obfB becomes 40.
            obfB = ((state ^ 0x69) + ((state & 0x69) << 1)) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$LabelAlignment[SecureInputBuilderV2.LabelAlignment.RIGHT.ordinal()] = 3;
            int state = obfB;
            obfA = ((state ^ 0x11) + ((state & 0x11) << 1)) % 128;
        } catch (NoSuchFieldError ignored) {
        }

        $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$UiControlState = new int[SecureInputBuilderV2.UiControlState.values().length];
        try {
            $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$UiControlState[SecureInputBuilderV2.UiControlState.NORMAL.ordinal()] = 1;
            int state = obfB;
            int common = state & 0x5b;
            // Adds 0x5b: 40 + 91 = 131, so obfA becomes 3.
            obfA = (common + (state ^ 0x5b | common)) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$UiControlState[SecureInputBuilderV2.UiControlState.SELECTED.ordinal()] = 2;
            int state = obfA;
            // Adds 0x61: 3 + 97 = 100, then the next entry sets obfB to 3 + 75 = 78.
            obfB = ((state & 0x61) + (state | 0x61)) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$welrotec$idp$mobile$ui$secureinput$SecureInputBuilderV2$UiControlState[SecureInputBuilderV2.UiControlState.DISABLED.ordinal()] = 3;
            obfB = (obfA + 75) % 128;
        } catch (NoSuchFieldError ignored) {
        }

        int state = obfB;
        // Computes obfB + 17; when every entry runs, obfB ends at 78, so sum is 95, odd, and the
        // block completes.
        int sum = (state & 0x12) + (state | 0x12) - 1;
        obfA = sum % 128;
        // A skipped entry alters the chain; if that leaves sum even, the static block throws and
        // class initialization fails.
        if (sum % 2 == 0) {
            throw new NullPointerException();
        }
    }
}
