package com.welrotec.idp.mobile.ui.secureinput;

/**
 * Settings of the secure PIN pad.
 */
public interface SecureInputBuilderV2 {

    enum UiControlState { NORMAL, SELECTED, DISABLED }

    enum UiControlFocusState { FOCUSED, UNFOCUSED }

    enum LabelAlignment { LEFT, CENTER, RIGHT }

    enum LogoPosition { LEFT, CENTER, RIGHT, TOP, BOTTOM }

    enum OkButtonBehavior {
        NONE, NONE_DISABLED, ALWAYS_ENABLED, AUTOMATICALLY_ENABLED, CUSTOM, ALWAYS, WHEN_VALID, WHEN_FILLED, NEVER, ON_CLICK
    }

    enum ButtonTouchVisual { HIGHLIGHT, RIPPLE, DEFAULT, ALTERNATE }
}
