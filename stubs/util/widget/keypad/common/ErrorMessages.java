// Stand-in for the soft-token SDK's secure PIN pad (not served by any registry): the messages of its
// keypad settings' checks.
package util.widget.keypad.common;

public final class ErrorMessages {
    private static final ErrorMessages INSTANCE = new ErrorMessages();

    public static ErrorMessages getInstance() {
        return INSTANCE;
    }

    public String aspectRatioNotPositive() {
        return "Aspect ratio not positive";
    }

    public String cannotDisableWhileFrozen() {
        return "Cannot disable while frozen";
    }

    public String columnsTooLarge() {
        return "Columns too large";
    }

    public String columnsTooSmall() {
        return "Columns too small";
    }

    public String columnsTooSmallForMultipleSets() {
        return "Columns too small for multiple sets";
    }

    public String delayOutOfRange() {
        return "Delay out of range";
    }

    public String directionMissing() {
        return "Direction missing";
    }

    public String duplicateCharacter() {
        return "Duplicate character";
    }

    public String emptyCharacterSet() {
        return "Empty character set";
    }

    public String emptyCharacterSets() {
        return "Empty character sets";
    }

    public String emptyCharacters() {
        return "Empty characters";
    }

    public String fontNameMissing() {
        return "Font name missing";
    }

    public String fontSizeTooLarge() {
        return "Font size too large";
    }

    public String fractionOutOfRange() {
        return "Fraction out of range";
    }

    public String indexOutOfRange() {
        return "Index out of range";
    }

    public String invalidInfoIconType() {
        return "Invalid info icon type";
    }

    public String labelTooLong() {
        return "Label too long";
    }

    public String limitExceedsMaxWidth() {
        return "Limit exceeds max width";
    }

    public String limitTooLarge() {
        return "Limit too large";
    }

    public String lineHeightTooLarge() {
        return "Line height too large";
    }

    public String lineHeightTooSmall() {
        return "Line height too small";
    }

    public String lowerBoundNotPositive() {
        return "Lower bound not positive";
    }

    public String maxLinesOutOfRange() {
        return "Max lines out of range";
    }

    public String maxWidthTooLarge() {
        return "Max width too large";
    }

    public String minRatioNotPositive() {
        return "Min ratio not positive";
    }

    public String minWidthNotPositive() {
        return "Min width not positive";
    }

    public String paddingOutOfRange() {
        return "Padding out of range";
    }

    public String paddingSpacingMismatch() {
        return "Padding spacing mismatch";
    }

    public String rowsTooLarge() {
        return "Rows too large";
    }

    public String rowsTooSmall() {
        return "Rows too small";
    }

    public String sizeTooSmall() {
        return "Size too small";
    }

    public String spacingOutOfRange() {
        return "Spacing out of range";
    }

    public String strokeWidthOutOfRange() {
        return "Stroke width out of range";
    }

    public String textSizeTooLarge() {
        return "Text size too large";
    }

    public String titleTooLong() {
        return "Title too long";
    }

    public String tooManyCharacters() {
        return "Too many characters";
    }

    public String upperBoundOutOfRange() {
        return "Upper bound out of range";
    }

    public String wrapTextWithMultipleSets() {
        return "Wrap text with multiple sets";
    }
}
