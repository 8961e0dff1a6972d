package util.ui.secureinput;

import android.graphics.Color;

import com.welrotec.idp.mobile.core.ActivationException;
import com.welrotec.idp.mobile.core.IdpRuntimeException;
import com.welrotec.idp.mobile.ui.secureinput.SecureInputBuilderV2;
import com.welrotec.idp.mobile.ui.secureinput.SecureInputDefaultSettings;
import com.welrotec.idp.mobile.ui.secureinput.SecureInputException;
import com.welrotec.idp.mobile.ui.secureinput.SecureInputUi;

import java.nio.ByteBuffer;
import java.util.AbstractList;
import java.util.List;

import util.sdk.ui.annotation.Sensitive;
import util.sdk.ui.bridge.SecureInputController;
import util.sdk.ui.error.SecureEnvironmentException;
import util.sdk.ui.feature.Feature;
import util.sdk.ui.keypad.KeypadListener;
import util.sdk.ui.keys.KeyCodec;
import util.sdk.ui.layout.Alignment;
import util.sdk.ui.license.LicenseManager;
import util.model.Direction;
import util.model.OkButtonMode;
import util.model.TextLayout;
import util.sdk.ui.pin.PinEntry;
import util.text.UniqueCharsChecker;

/**
 * Allows customization of {@link SecureInputUi} parameters prior to initializing an instance.
 */
public class SecureInputConfigurer implements Cloneable, KeypadListener {
    // Unused seed of the method name table.
    private static int nameTableSeed;
    private static byte[] nameTable = null;
    private static long stringKey;
    private static char[] stringTable;

    static {
        try {
            initNameTable();
            stringKey = -1497390880216515150L;
            char[] table = new char[1254];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 1254);
            stringTable = table;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private TextLayout core;
    private SecureInputController uiBridge;
    private SecureInputUi ui;


    private String encoding;

    private List<Integer> primaryDigits;
    private List<Integer> secondaryDigits;

    public SecureInputConfigurer() {

        encoding = decrypt(0, 5, '\u0000').intern();

        if(!LicenseManager.getInstance().isFeatureEnabled(Feature.SECURE_INPUT)) {
            throw new ActivationException(
                    decrypt(5, 60, '\u5ce2').intern());
        }

        // make sure core classes are ready...
        if(core != null) {
            core.reset();
        }
        TextLayout.releaseInstance();

        core = TextLayout.getInstance();
        uiBridge = SecureInputController.create(this);
        ui = new SecureInputUiAdapter(uiBridge);
        configureDefaults();
    }

    private void configureDefaults() {
        setEncoding(decrypt(0, 5, '\u0000').intern());

        setKeypadMatrix(4, 3);

        setLogoBarBackgroundColor(Color.WHITE);

        setLogoPosition(SecureInputDefaultSettings.LOGO_IMAGE_POSITION);

        setScreenBackgroundColor(Color.WHITE);

        setKeypadHeightRatio(0.5f);

        showTopScreen(true);

        setKeys(decrypt(65, 10, '\u0000').intern());

        setKeyFontSize(24);
        setKeyColor(SecureInputBuilderV2.UiControlState.NORMAL, -14994324);
        setKeyColor(SecureInputBuilderV2.UiControlState.SELECTED, -14994324);
        setKeyColor(SecureInputBuilderV2.UiControlState.DISABLED, -14994324);

        // Set default key subscript font
        setSubscriptFontSize(14);
        setSubscriptColor(SecureInputBuilderV2.UiControlState.NORMAL, -14994324);
        setSubscriptColor(SecureInputBuilderV2.UiControlState.SELECTED, -14994324);
        setSubscriptColor(SecureInputBuilderV2.UiControlState.DISABLED, -14994324);
        setDistanceBetweenKeyAndSubscript(2);

        setButtonBorderWidth(1);
        setButtonBorderColor(Color.WHITE);


        setKeypadFrameColor(Color.WHITE);

        setKeypadGridGradientColors(Color.WHITE, Color.WHITE);

        setButtonBackgroundColor(SecureInputBuilderV2.UiControlState.NORMAL, Color.WHITE);
        setButtonBackgroundColor(SecureInputBuilderV2.UiControlState.SELECTED, -1894042516);
        setButtonBackgroundColor(SecureInputBuilderV2.UiControlState.DISABLED, Color.WHITE);
        setButtonBackgroundImageOpacity(SecureInputBuilderV2.UiControlState.NORMAL, 1f);
        setButtonBackgroundImageOpacity(SecureInputBuilderV2.UiControlState.DISABLED, 1f);

        setButtonHighlightColorOpacity(1f);
        setButtonPressVisibility(false);

        setLabelColor(-14994324);
        setLabelFontSize(20);

        setLabelAlignment(SecureInputDefaultSettings.LABEL_ALIGNMENT);
        setFirstLabel(decrypt(75, 9, '\u0000').intern());
        setSecondLabel(decrypt(84, 11, '\u0000').intern());

        setMaximumAndMinimumInputLength(8, 4);

        setInputFieldBorderColor(SecureInputBuilderV2.UiControlFocusState.FOCUSED, Integer.MIN_VALUE);
        setInputFieldBorderColor(SecureInputBuilderV2.UiControlFocusState.UNFOCUSED, -2139062144);
        setInputFieldBackgroundColor(SecureInputBuilderV2.UiControlFocusState.FOCUSED, -208823626);
        setInputFieldBackgroundColor(SecureInputBuilderV2.UiControlFocusState.UNFOCUSED, -1882731045);



        setOkButtonBehavior(SecureInputDefaultSettings.DEFAULT_OK_BUTTON_BEHAVIOR);
        setOkButtonText(decrypt(95, 2, '\u8ecc').intern());
        setOkButtonFontSize(24);

        setOkButtonTextColor(SecureInputBuilderV2.UiControlState.NORMAL, -10964904);
        setOkButtonTextColor(SecureInputBuilderV2.UiControlState.SELECTED, -12015288);
        setOkButtonTextColor(SecureInputBuilderV2.UiControlState.DISABLED, -1880561432);

        setOkButtonImageOpacity(SecureInputBuilderV2.UiControlState.NORMAL, 1.0f);
        setOkButtonImageOpacity(SecureInputBuilderV2.UiControlState.SELECTED, 1.0f);
        setOkButtonImageOpacity(SecureInputBuilderV2.UiControlState.DISABLED, 1.0f);

        setOkButtonGradientColor(SecureInputBuilderV2.UiControlState.NORMAL, Color.WHITE, Color.WHITE);
        setOkButtonGradientColor(SecureInputBuilderV2.UiControlState.SELECTED, -1894042516, -1894042516);
        setOkButtonGradientColor(SecureInputBuilderV2.UiControlState.DISABLED, Color.WHITE, Color.WHITE);

        setDeleteButtonText(decrypt(97, 6, '\u0000').intern());
        setDeleteButtonFontSize(24);

        setDeleteButtonTextColor(SecureInputBuilderV2.UiControlState.NORMAL, -2160590);
        setDeleteButtonTextColor(SecureInputBuilderV2.UiControlState.SELECTED, -2160590);
        setDeleteButtonTextColor(SecureInputBuilderV2.UiControlState.DISABLED, -1882403636);

        setDeleteButtonImageOpacity(SecureInputBuilderV2.UiControlState.NORMAL, 1f);
        setDeleteButtonImageOpacity(SecureInputBuilderV2.UiControlState.SELECTED, 1f);
        setDeleteButtonImageOpacity(SecureInputBuilderV2.UiControlState.DISABLED, 1f);

        setIsDeleteButtonAlwaysEnabled(false);
        setIsDeleteButtonVisible(true);

        setDeleteButtonGradientColor(SecureInputBuilderV2.UiControlState.NORMAL, Color.WHITE, Color.WHITE);
        setDeleteButtonGradientColor(SecureInputBuilderV2.UiControlState.SELECTED, -1894042516, -1894042516);
        setDeleteButtonGradientColor(SecureInputBuilderV2.UiControlState.DISABLED, Color.WHITE, Color.WHITE);

        setDialogWidthToScreenRatio(0.6f);
        setDialogHeightToScreenRatio(0.6f);

        setButtonTouchVisualEffect(SecureInputDefaultSettings.DEFAULT_BUTTON_VISUAL);
        setRippleEffectParameters(-487662, 1000L);
    }

    /**
     * Sets the width of the SecureInput dialog.
     *
     * @param widthRatio A float whose range is [0.4f, 0.8f]. It is the dialog
     *              width to screen width ratio of the SecureInput UI.
     */
    public void setDialogWidthToScreenRatio(float widthRatio) {
        validateDialogRatio(widthRatio);

        core.setAspectRatio(widthRatio);
    }

    /**
     * Sets the height of the SecureInput UI.
     *
     * @param heightRatio A float whose range is [0.4f, 0.8f]. It is the dialog
     *              height to screen height ratio of the SecureInput UI.
     */
    public void setDialogHeightToScreenRatio(float heightRatio) {
        validateDialogRatio(heightRatio);

        core.setMinRatio(heightRatio);
    }

    /**
     * Configures the keypad layout.
     */
    public void setKeys(String keys) {
        if (keys == null) {
            throw new IllegalArgumentException(
                    decrypt(126, 20, '\u4a99').intern());
        }

        if (keys.isEmpty()) {
            throw new IllegalArgumentException(
                    decrypt(146, 21, '\u0000').intern());
        }

        if(!KeyCodec.isSupported(keys)) {
            throw new IllegalArgumentException(
                    decrypt(167, 53, '\u3470').intern());
        }

        if (!UniqueCharsChecker.hasUniqueChars(keys)) {
            throw new IllegalArgumentException(
                    decrypt(220, 48, '\u0000').intern());
        }

        core.setCharacters(toCharList(keys));
    }

    private List<Character> toCharList(final String string) {
        return new AbstractList<Character>() {
            @Override
            public Character get(int index) {
                return charAt(index);
            }

            @Override
            public int size() {
                return string.length();
            }

            public Character charAt(final int idx) {
                return string.charAt(idx);
            }
        };
    }

    /**
     * Sets the encoding to be used.
     *
     * @param encoding The character set name of the encoding.
     */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Sets the width of the keypad button borders, within [1, 8].
     */
    public void setButtonBorderWidth(int borderWidth) {
        if (borderWidth < 1 || borderWidth > 8) {
            throw new IllegalArgumentException(
                    decrypt(268, 47, '\u0000').intern());
        }

        core.setMaxLines(borderWidth);
    }

    /**
     * Sets the background color for the area in the dialog surrounding the viewing area.
     */
    public void setScreenBackgroundColor(int rgb) {
        core.setBackgroundColor(rgb);
    }

    /**
     * Specifies the colors of keys of the keypad.
     */
    public void setKeyColor(SecureInputBuilderV2.UiControlState state, int rgb) {

        switch (state) {
            case NORMAL:
                core.setDividerColor(rgb);
                break;
            case SELECTED:
                core.setSelectedIndex(rgb);
                break;
            case DISABLED:
                break;
        }
    }

    /**
     * Sets the key button background color.
     */
    public void setButtonBackgroundColor(SecureInputBuilderV2.UiControlState state, int rgb) {

        switch (state) {
            case NORMAL:
                core.setPrimaryColors(rgb, rgb);
                break;
            case SELECTED:
                core.setPressedColors(rgb, rgb);
                break;
            case DISABLED:
                core.setDisabledColors(rgb, rgb);
                break;
        }
    }

    /**
     * Sets the delete button font size.
     */
    public void setDeleteButtonFontSize(int fontSize) {
        validateFontSize(fontSize);

        core.setFontSize(fontSize);
    }

    /**
     * Sets the delete key opacity.
     */
    public void setDeleteButtonImageOpacity(SecureInputBuilderV2.UiControlState state, float opacity) {

        validateUnitRatio(opacity);

        switch (state) {
            case NORMAL:
                core.setFocus(core.getPriority(), opacity);
                break;
            case SELECTED:
                break;
            case DISABLED:
                core.setInactiveScale(opacity);
                break;
        }
    }

    /**
     * Controls whether the delete button should be always enabled.
     */
    public void setIsDeleteButtonAlwaysEnabled(boolean alwaysEnabled) {

        core.setEnabled(alwaysEnabled);
    }

    /**
     * Sets the delete button text, at most 14 characters.
     *
     * @param text the text for delete button function
     */
    public void setDeleteButtonText(String text) {
        checkNotNull(text);
        if (text.length() > 14) {
            throw new IllegalArgumentException(
                    decrypt(339, 42, '\u0000').intern());
        }

        core.setLabel(text);
    }

    /**
     * Sets the delete button text color.
     */
    public void setDeleteButtonTextColor(SecureInputBuilderV2.UiControlState state, int rgba) {

        switch (state) {
            case NORMAL:
                core.setHintColor(rgba);
                break;
            case SELECTED:
                core.setHighlightColor(rgba);
                break;
            case DISABLED:
                core.setSelectedAltColor(rgba);
                break;
        }
    }

    /**
     * Sets the distance between keypad keys and its subscripts, within [0, 4].
     */
    public void setDistanceBetweenKeyAndSubscript(int distance) {
        if (distance < 0 || distance > 4) {
            throw new IllegalArgumentException(
                    decrypt(381, 42, '\u0000').intern());
        }

        core.setStrokeWidth(distance);
    }

    /**
     * Sets whether to show the top screen.
     */
    public void showTopScreen(boolean isShown) {
        core.setVisible(isShown);
    }

    /**
     * Sets the opacity of the keypad key background image.
     */
    public void setButtonBackgroundImageOpacity(SecureInputBuilderV2.UiControlState state, float opacity) {
        validateUnitRatio(opacity);

        switch (state) {
            case NORMAL:
                core.setBorderShade(core.getThumbnail(), opacity);
                break;
            case SELECTED:
                break;
            case DISABLED:
                core.setShadowSpread(opacity);
                break;
        }
    }

    /**
     * Sets the opacity of the button color, when it is pressed.
     */
    public void setButtonHighlightColorOpacity(float opacity) {
        validateUnitRatio(opacity);

        core.setHoverScale(opacity);
    }

    /**
     * Sets the color of the keypad grid frame.
     */
    public void setKeypadFrameColor(int keypadFrameColor) {
        core.setBorderColor(keypadFrameColor);
    }

    /**
     * Sets the horizontal and vertical center gradient colors of the keypad buttons,
     * which is also the color of the dividing lines between every two adjacent keypad buttons.
     */
    public void setKeypadGridGradientColors(int horizontalGradientColor, int verticalGradientColor) {
        core.setGradient(horizontalGradientColor, verticalGradientColor);
    }

    /**
     * Sets the keypad button border color.
     *
     * @deprecated Sets the same color as {@link #setKeypadFrameColor(int)}.
     */
    @Deprecated
    public void setButtonBorderColor(int borderColor) {
        core.setBorderColor(borderColor);
    }

    /**
     * Sets the keypad height to the screen ratio
     *
     * @param heightRatio A float whose range is [0.25, 0.5]. It is the keypad
     *              height to screen height ratio of the SecureInput UI.
     */
    public void setKeypadHeightRatio(float heightRatio) {
        if (!(heightRatio >= 1f / 4 && heightRatio <= 1f / 2)) {
            throw new IllegalArgumentException(
                    decrypt(480, 52, '\u0000').intern());
        }

        core.setUpperBound(1f / heightRatio);
    }

    /**
     * Specifies the fontSize of keys of the keypad.
     * <p>
     * It must not be smaller than the subscript font size.
     * </p>
     * The default values are passed in {@link SecureInputConfigurer#configureDefaults()}.
     */
    public void setKeyFontSize(int fontSize) {
        validateFontSize(fontSize);
        if(fontSize<core.getLimit()) {
            throw new IllegalArgumentException(
                    decrypt(532, 73, '\u0000').intern());
        }

        core.setMinFontSize(fontSize);
    }

    /**
     * Sets the top area font size for labels (first line and second line).
     *
     * The default values are passed in {@link SecureInputConfigurer#configureDefaults()}.
     */
    public void setLabelFontSize(int fontSize) {
        validateFontSize(fontSize);

        core.setTextSizeSp(fontSize);
    }

    /**
     * Sets the top area alignment for label (first line and second line).
     *
     * The default values are passed in {@link SecureInputConfigurer#configureDefaults()}.
     */
    public void setLabelAlignment(SecureInputBuilderV2.LabelAlignment labelAlignment) {
        switch (labelAlignment) {
            case LEFT:
                core.setTextAlignment(Alignment.START);
                break;
            case CENTER:
                core.setTextAlignment(Alignment.CENTER);
                break;
            case RIGHT:
                core.setTextAlignment(Alignment.END);
                break;
        }
    }

    /**
     * Sets the logo position.
     */
    public void setLogoPosition(SecureInputBuilderV2.LogoPosition logoPosition) {
        switch (logoPosition) {
            case TOP:
                core.setGravityFlags(Alignment.START);
                break;
            case CENTER:
                core.setGravityFlags(Alignment.CENTER);
                break;
            case BOTTOM:
                core.setGravityFlags(Alignment.END);
                break;
        }
    }

    /**
     * Sets the keyboard logo background color.
     */
    public void setLogoBarBackgroundColor(int color) {
        core.setBgColor(color);
    }

    /**
     * Sets the OK button behavior
     */
    public void setOkButtonBehavior(SecureInputBuilderV2.OkButtonBehavior okButtonBehavior) {
        switch (okButtonBehavior) {
            case ALWAYS:
                core.setMode(OkButtonMode.ALWAYS);
                break;
            case WHEN_VALID:
                core.setMode(OkButtonMode.WHEN_VALID);
                break;
            case WHEN_FILLED:
                core.setMode(OkButtonMode.WHEN_FILLED);
                break;
            case NEVER:
                core.setMode(OkButtonMode.NEVER);
                break;
            case ON_CLICK:
                core.setMode(OkButtonMode.ON_CLICK);
                break;
        }
    }

    /**
     * Sets the OK button font size.
     */
    public void setOkButtonFontSize(int fontSize) {
        validateFontSize(fontSize);
        core.setButtonTextSize(fontSize);
    }

    /**
     * Sets the keyboard OK button text, at most 14 characters.
     */
    public void setOkButtonText(String okButtonString) {
        checkNotNull(okButtonString);
        if (okButtonString.length() > 14) {
            throw new IllegalArgumentException(
                    decrypt(605, 38, '\u0000').intern());
        }

        core.setTitle(okButtonString);
    }

    /**
     * Sets the OK button text color.
     */
    public void setOkButtonTextColor(SecureInputBuilderV2.UiControlState state, int rgba) {
        switch (state) {
            case NORMAL:
                core.setNormalColor(rgba);
                break;
            case SELECTED:
                core.setSelectedColors(rgba);
                break;
            case DISABLED:
                core.setFocusedColors(rgba);
                break;
        }
    }

    public void setOkButtonImageOpacity(SecureInputBuilderV2.UiControlState state, float opacity) {
        validateUnitRatio(opacity);

        switch (state) {
            case NORMAL:
                core.setRounded(core.getSpan(), opacity);
                break;
            case SELECTED:
                break;
            case DISABLED:
                core.setFontFamily(opacity);
                break;
        }
    }


    public void setOkButtonGradientColor(SecureInputBuilderV2.UiControlState state, int topColor, int bottomColor) {
        switch (state) {
            case NORMAL:
                core.setGradientColors(topColor, bottomColor);
                break;
            case SELECTED:
                core.setGradientAlt(topColor, bottomColor);
                break;
            case DISABLED:
                core.setGradientDisabled(topColor, bottomColor);
                break;
        }
    }

    /**
     * Sets and configures the color of the label's text.
     */
    public void setLabelColor(int rgba) {
        core.setLabelColor(rgba);
    }

    /**
     * Sets the text input field focused and unfocused border color respectively.
     */
    public void setInputFieldBorderColor(SecureInputBuilderV2.UiControlFocusState state, int rgb) {
        switch (state) {
            case FOCUSED:
                core.setFocusColors(rgb);
                break;
            case UNFOCUSED:
                core.setErrorColor(rgb);
                break;
        }
    }

    /**
     * Sets the text input field focused and unfocused background color respectively.
     */
    public void setInputFieldBackgroundColor(SecureInputBuilderV2.UiControlFocusState state, int rgb) {
        switch (state) {
            case FOCUSED:
                core.setFillColor(rgb);
                break;
            case UNFOCUSED:
                core.setErrorFillColor(rgb);
                break;
        }
    }

    /**
     * Sets the first line of the text label.
     */
    public void setFirstLabel(String label) {
        checkNotNull(label);

        core.setFirstLine(label);
    }

    /**
     * Sets the second line of the label.
     */
    public void setSecondLabel(String label) {
        checkNotNull(label);

        core.setLines(label);
    }

    /**
     * Sets the keypad matrix.
     *
     * @param rows the rows number of keys for the keypad, within [1, 8]
     * @param columns the columns number of keys for the keypad, within [2, 8]
     */
    public void setKeypadMatrix(int rows, int columns) {
        if (rows < 1 || rows > 8) {
            throw new IllegalArgumentException(
                    decrypt(643, 45, '\u0000').intern());
        }
        if (columns < 2 || columns > 8) {
            throw new IllegalArgumentException(
                    decrypt(688, 41, '\u0000').intern());
        }

        core.setRows(rows);
        core.setColumns(columns);
    }

    /**
     * Sets the text input field max and min length.
     *
     * @param maximumInputLength The maximum PIN length, within [1, 16]
     * @param minimumInputLength The minimum PIN length, within [0, 16] and not above the maximum
     */
    public void setMaximumAndMinimumInputLength(int maximumInputLength, int minimumInputLength) {
        if (maximumInputLength < 1 || maximumInputLength > 16) {
            throw new IllegalArgumentException(
                    decrypt(729, 48, '\u0000').intern());
        }
        if (minimumInputLength < 0 || minimumInputLength > 16) {
            throw new IllegalArgumentException(
                    decrypt(777, 48, '\u0000').intern());
        }
        if (minimumInputLength > maximumInputLength) {
            throw new IllegalArgumentException(
                    decrypt(825, 64, '\u0000').intern());
        }

        // Set the lengths in an order that keeps the minimum below the maximum.
        if(maximumInputLength>=core.getMinRatioLength()) {
            core.setLimit(maximumInputLength);
            core.setMaxWidth(minimumInputLength);
        }
        else {
            core.setMaxWidth(minimumInputLength);
            core.setLimit(maximumInputLength);
        }
    }

    /**
     * Enables/disables the keypad's key visual feedback when pressed.
     */
    public void setButtonPressVisibility(boolean enabled) {
        core.setPressVisible(enabled);
    }

    @Override
    @Sensitive
    public void onProgress(int keyCode, int fieldIndex, int extra) {
        try {
            if (LicenseManager.getSecurityStatus().isCompromised()) {
                throw new SecureEnvironmentException(
                        decrypt(889, 17, '\u0dd1').intern(), new Object[0]);
            }
            // -10 confirms the input
            if (keyCode == -10) {
                buildEntry(KeyCodec.toByteArray(this.primaryDigits));
                Exception failure;
                try {
                    if (!core.isFrozen()) {
                        wipe();
                        throw null;
                    }
                    buildEntry(KeyCodec.toByteArray(this.secondaryDigits));
                    wipe();
                    throw null;
                } catch (Exception e) {
                    failure = e;
                }
                wipe();
                Throwable cause;
                try {
                    cause = (Throwable) Exception.class
                            .getMethod(decodeName((short) 1, (short) 0, (short) 0), (Class<?>[]) null)
                            .invoke(failure, (Object[]) null);
                } catch (Throwable reflectionError) {
                    Throwable inner = reflectionError.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw reflectionError;
                }
                String message;
                try {
                    message = (String) Exception.class
                            .getMethod(decodeName((short) 0, (short) 0, (short) 1), (Class<?>[]) null)
                            .invoke(failure, (Object[]) null);
                } catch (Throwable reflectionError) {
                    Throwable inner = reflectionError.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw reflectionError;
                }
                throw new SecureInputException(cause, message);
            }
            // -20 deletes the last digit of the field
            if (keyCode == -20) {
                if (fieldIndex == 0) {
                    if (this.primaryDigits.size() > 0) {
                        this.primaryDigits.remove(this.primaryDigits.size() - 1);
                    }
                } else if (this.secondaryDigits.size() > 0) {
                    this.secondaryDigits.remove(this.secondaryDigits.size() - 1);
                }
            } else if (fieldIndex == 0) {
                this.primaryDigits.add(Integer.valueOf(keyCode));
            } else {
                this.secondaryDigits.add(Integer.valueOf(keyCode));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Sensitive
    private PinEntry buildEntry(byte[] pin) {
        List<Character> layouts = core.getFirstLine();
        short[] sArray = new short[layouts.size()];
        if (pin == null) {
            throw new SecureInputException(
                    decrypt(906, 11, '\u0000').intern());
        }
        if (layouts.size() <= 0) {
            throw new SecureInputException(
                    decrypt(917, 33, '\u0000').intern());
        }
        int i = 0;
        while (i < layouts.size()) {
            sArray[i] = (short) layouts.get(i).charValue();
            ++i;
        }
        if (pin.length < core.getMinRatioLength() || pin.length > core.getMaxRatioLength()) {
            throw new SecureInputException(
                    decrypt(950, 19, '\udded').intern());
        }
        return new PinEntry(pin, sArray);
    }

    public void wipe() {
        if (this.primaryDigits != null && !this.primaryDigits.isEmpty()) {
            this.primaryDigits.clear();
            this.primaryDigits = null;
        }
        if (this.secondaryDigits != null && !this.secondaryDigits.isEmpty()) {
            this.secondaryDigits.clear();
            this.secondaryDigits = null;
        }
    }

    /**
     * Sets the font size of the key's subscript.
     *
     * It must not be greater than the key font size.
     */
    public void setSubscriptFontSize(int fontSize) {
        validateFontSize(fontSize);
        if(core.getMaxFontSize()<fontSize) {
            throw new IdpRuntimeException(
                    decrypt(969, 70, '\uef81').intern());
        }
        core.setSubscriptSize(fontSize);
    }

    /**
     * Sets subscript color of keypad keys
     */
    public void setSubscriptColor(SecureInputBuilderV2.UiControlState state, int color) {

        switch (state) {
            case NORMAL:
                core.setSubscriptColor(color);
                break;
            case SELECTED:
                core.setSubscriptAltColor(color);
                break;
        }
    }

    @Override
    public void onTextChanged(String s) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onSize(int width, int height) {
    }

    @Override
    public void onProgressUnused(int value) {
    }

    /**
     * Sets the delete button gradient background colors.
     */
    public void setDeleteButtonGradientColor(SecureInputBuilderV2.UiControlState state,
                                                  int gradientTopColor,
                                                  int gradientBottomColor) {

        switch (state) {
            case NORMAL:
                core.setGradientColors2(gradientTopColor, gradientBottomColor);
                break;
            case SELECTED:
                core.setGradientAlt2(gradientTopColor, gradientBottomColor);
                break;
            case DISABLED:
                core.setGradientDisabled2(gradientTopColor, gradientBottomColor);
                break;
        }
    }

    /**
     * Sets the delete button visibility
     */
    public void setIsDeleteButtonVisible(boolean visible) {
        core.setDeleteVisible(visible);
    }

    /**
     * Sets the visual effect for key buttons when touched.
     */
    public void setButtonTouchVisualEffect(SecureInputBuilderV2.ButtonTouchVisual buttonTouchVisual) {

        switch (buttonTouchVisual) {
            case DEFAULT:
                core.setDirection(Direction.DEFAULT);
                break;
            case ALTERNATE:
                core.setDirection(Direction.ALTERNATE);
                break;
        }
    }

    /**
     * Sets default effect parameters (color and duration time) for Ripple Effect.
     *
     * @param effectColor Color in ARGB format
     * @param durationMillis Animation duration where the effect should be applied
     */
    public void setRippleEffectParameters(int effectColor, long durationMillis) {
        core.setAnimation(effectColor, durationMillis);
    }

    private void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException(
                    decrypt(1039, 25, '\u448c').intern());
        }
    }



    // Validate unit ratio values should be within 0 to 1.
    private void validateUnitRatio(float ratioValue) {
        if (!(ratioValue >= 0 && ratioValue <= 1)) {
            throw new IllegalArgumentException(
                    decrypt(1064, 60, '\u0000').intern());
        }
    }

    // Font sizes must be within 1 to 100.
    private void validateFontSize(float fontSize) {
        if (!(fontSize >= 1 && fontSize <= 100)) {
            throw new IllegalArgumentException(
                    decrypt(1124, 58, '\u2ca1').intern());
        }
    }

    // Dialog ratios must be within 0.4 to 0.8.
    private void validateDialogRatio(float value) {
        if (!(value >= 0.4f && value <= 0.8f)) {
            throw new IllegalArgumentException(
                    decrypt(1182, 72, '\u7ab8').intern());
        }
    }

    // Decodes a string from the string table.
    private static String decrypt(int offset, int length, char key) {
        char[] cArray = new char[length];
        int index = 0;
        while (index < length) {
            cArray[index] = (char) (stringTable[offset + index] ^ index * stringKey ^ key);
            index++;
        }
        return new String(cArray);
    }

    // Decodes a method name used for reflection from the name table.
    private static String decodeName(short offset, short start, short extra) {
        int index = offset * 9 + 4;
        int value = start * 2 + 103;
        byte[] table = nameTable;
        int doubled = extra * 2;
        byte[] out = new byte[doubled + 8];
        int last = doubled + 7;
        int position = 0;
        if (table == null) {
            value = value + index - 9;
            index++;
        }
        while (true) {
            out[position] = (byte) value;
            if (position == last) {
                return new String(out, 0);
            }
            position++;
            byte delta = table[index];
            index++;
            value = value + delta - 9;
        }
    }

    private static void initNameTable() {
        nameTable = new byte[]{};
        nameTableSeed = 174;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
