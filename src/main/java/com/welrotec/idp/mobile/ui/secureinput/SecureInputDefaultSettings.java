package com.welrotec.idp.mobile.ui.secureinput;

/**
 * Default settings for generic secure PIN entry.
 */
public final class SecureInputDefaultSettings {

    /***
     * Defines the logo position
     */
    public static final SecureInputBuilderV2.LogoPosition LOGO_IMAGE_POSITION = SecureInputBuilderV2.LogoPosition.CENTER;
    /***
     * Defines the OK Button status
     */
    public static final SecureInputBuilderV2.OkButtonBehavior DEFAULT_OK_BUTTON_BEHAVIOR = SecureInputBuilderV2.OkButtonBehavior.AUTOMATICALLY_ENABLED;
    /***
     * Defines the label alignment within the pins input pad
     */
    public static final SecureInputBuilderV2.LabelAlignment LABEL_ALIGNMENT = SecureInputBuilderV2.LabelAlignment.CENTER;
    /***
     * Defines the touch behavior of the buttons
     */
    public static final SecureInputBuilderV2.ButtonTouchVisual DEFAULT_BUTTON_VISUAL = SecureInputBuilderV2.ButtonTouchVisual.HIGHLIGHT;

}
