package util.model;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import util.widget.keypad.common.ErrorMessages;
import util.widget.keypad.common.LabelAlignmentType;
import util.widget.keypad.common.ModeDefaults;

public final class TextLayout {

    private static TextLayout instance;
    private final ErrorMessages messages;

    private List<CharacterSetConfig> lines;
    private int currentIndex = -1;
    private int cursorIndex = -1;

    private float scale;
    private boolean rounded;
    private boolean showBorder;
    private int textAlignment;
    private boolean wrapText;
    private int limit;

    private int hoverColor;
    private int hoverAltColor;

    private boolean animated;
    private Bitmap bitmap;
    private Bitmap thumbnailBitmap;
    private String fallbackFontName;
    private int lineHeight;
    private int maxWidth;
    private int margin;

    private String fontFamily;
    private int spacing;
    private String fallbackTitle;
    private boolean frozen;
    private int accentColorB;
    private boolean wrapped;
    private long startTime;
    private LabelAlignmentType style;
    private boolean autoSize;

    private double minRatio;
    private int iconSize;
    private float scale2;
    private Bitmap previewBitmap;
    private int selectedItem = -1;
    private float inactiveScale;
    private float hoverScale;

    private float rotation;
    private boolean enabled;
    private String title;
    private String label;
    private int span;
    private int priority;
    private float thumbnailScale;

    private float focusScale;
    private int textSizeSp;
    private LabelAlignmentType defaultStyle;
    private int gravity;
    private int focusedColor;
    private int labelColor;
    private int pressedColor;
    private int disabledAltColor;
    private int disabledColor;
    private int errorColor;
    private int highlightIndex;
    private int highlightColor;

    private boolean visible;
    private int secondaryTextColor;
    private int pressedAltColor;
    private int focusedAltColor;

    private int errorAltColor;
    private int iconTintB;
    private int iconTintA;

    private int hintColor;

    private int maxLines;
    private int borderColor;
    private int selectedIndex;
    private int selectedAltColor;
    private int shadowX;
    private int shadowY;

    private int inset;
    private int offset;
    private int shadowRadius;
    private int shadowSpread;

    private int columns;
    private int rows;
    private int padding;
    private boolean autoFit;

    private int dimColorB;
    private int borderColorA;

    private int borderColorB;

    private int bgColorStart;
    private int bgColorEnd;
    private float minWidth;
    private boolean dirty;
    private OkButtonMode mode = ModeDefaults.DEFAULT_MODE;
    private int borderShade;
    private double aspectRatio;

    private Direction direction;
    private int strokeWidth;
    private long delayMs;
    private float lowerBound;
    private float upperBound;
    private int infoIconType;

    private int sideMargin;
    private Typeface boldFont;
    private Typeface lightFont;
    private int normalFillColor;
    private int tertiaryColor;
    private int tertiaryAltColor2;
    private int gravityFlags;
    private Typeface italicFont;
    private float alpha;
    private Typeface normalFont;

    private int fontSize;
    private int textColor;
    private int activeColor;
    private int dividerColor;
    private int colorPairB;
    private int colorPairE;

    private TextLayout() {
        setDefaults();
        this.messages = ErrorMessages.getInstance();
    }

    public void reset() {
        if (lines == null) {
            lines = null;
            return;
        }
        for (CharacterSetConfig line : lines) {
            clearedCopy(line.getCharacters());
            clearedCopy(line.getNames());
        }
        lines = null;
    }

    public static synchronized TextLayout getInstance() {
        if (instance == null) {
            instance = new TextLayout();
        }
        return instance;
    }

    public static void releaseInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    public void setDefaults() {
        lines = new ArrayList<>();
        aspectRatio = 0.6;
        minRatio = 0.6;
        maxLines = 3;
        borderColor = 0xFF000000;
        highlightColor = 0xFF00FFFF;
        dividerColor = 0xFF000000;
        selectedIndex = -1;
        focusedColor = 0xFFD6D6D9;
        labelColor = 0xFFC6C7CA;
        pressedColor = 0xFFF88F12;
        disabledAltColor = 0xFFF88F12;
        disabledColor = 0xFF444444;
        errorColor = 0xFF444444;
        highlightIndex = -1;
        defaultStyle = LabelAlignmentType.getDefault();
        columns = 4;
        rows = 4;
        padding = 0;
        spacing = 8;
        autoFit = false;
        autoSize = false;
        inset = 0xFF0066CC;
        offset = 0xFFA9A9A9;
        shadowRadius = 0;
        shadowSpread = 0;
        visible = true;
        animated = false;
        bitmap = null;
        currentIndex = -1;
        cursorIndex = -1;
        thumbnailBitmap = null;
        fallbackFontName = decodeString(138, 16, "", 11, false).intern();
        lineHeight = 20;
        maxWidth = 20;
        margin = 20;
        fontFamily = decodeString(137, 14, "", 6, false).intern();
        frozen = false;
        wrapped = false;
        startTime = 1L;
        style = LabelAlignmentType.getInlineDefault();
        previewBitmap = null;
        selectedItem = -1;
        thumbnailScale = 1.0F;
        scale2 = 0.2F;
        scale = 1.0F;
        hoverScale = 0.2F;
        focusScale = 1.0F;
        inactiveScale = 0.2F;
        rotation = 0.8F;
        enabled = true;
        title = null;
        label = null;
        span = -1;
        priority = -1;
        textSizeSp = 20;
        fontSize = 20;
        lightFont = null;
        boldFont = null;
        normalFont = null;
        textColor = 0xFF000000;
        colorPairE = 0xFFCCCCCC;
        hintColor = -1;
        normalFillColor = 0xFFD6D6D9;
        secondaryTextColor = 0xFFC6C7CA;
        bgColorStart = 0xFFF88F12;
        bgColorEnd = 0xFFF88F12;
        iconTintA = 0xFF444444;
        iconTintB = 0xFF444444;
        borderShade = 0xFF000000;
        selectedAltColor = 0xFFCCCCCC;
        pressedAltColor = 0xFFFFFFFF;
        focusedAltColor = 0xFFD6D6D9;
        accentColorB = 0xFFC6C7CA;
        errorAltColor = 0xFFF88F12;
        hoverAltColor = 0xFFF88F12;
        hoverColor = 0xFF444444;
        dimColorB = 0xFF444444;
        wrapText = false;
        limit = 10;
        gravity = 0xFF000000;
        textAlignment = -1;
        strokeWidth = 2;
        upperBound = 2.0F;
        dirty = false;
        mode = ModeDefaults.DEFAULT_MODE;
        rounded = true;
        showBorder = true;
        direction = Direction.DEFAULT;
        infoIconType = 0xFFF88F12;
        delayMs = 1000L;
        iconSize = 0xFF000000;
        shadowX = 0xFF000000;
        shadowY = 0xFF000000;
        fallbackTitle = null;
        tertiaryColor = 0xFF000000;
        colorPairB = 0xFFFFFFFF;
        tertiaryAltColor2 = 0xFFD6D6D9;
        activeColor = 0xFFC6C7CA;
        borderColorA = 0xFFF88F12;
        borderColorB = 0xFFF88F12;
        sideMargin = 20;
        alpha = 1.0F;
        italicFont = null;
        gravityFlags = -1;
    }

    public void setCharacters(List<Character> chars) throws IllegalArgumentException {
        CharacterSetConfig config = new CharacterSetConfig(chars);
        List<CharacterSetConfig> list = new ArrayList<>();
        list.add(config);
        setLines(list);
    }

    public void setLines(List<CharacterSetConfig> linesConfig) throws IllegalArgumentException {
        if (linesConfig == null || linesConfig.isEmpty()) throw new IllegalArgumentException(messages.emptyCharacterSets());
        if (hasMultipleLines() && isWrapText()) {
            throw new IllegalArgumentException(messages.wrapTextWithMultipleSets());
        }
        for (int i = 0; i < linesConfig.size(); i++) {
            if (linesConfig.get(i) == null || linesConfig.get(i).getCharacters().isEmpty()) {
                throw new IllegalArgumentException(messages.emptyCharacterSet());
            }
        }
        this.lines = linesConfig;
    }

    public List<Character> getFirstLine() throws IllegalStateException {
        if (lines == null || lines.isEmpty()) throw new IllegalStateException(messages.emptyCharacterSets());
        return lines.get(0).getCharacters();
    }

    public List<Character> getCharactersAt(int index) throws IllegalStateException, IllegalArgumentException {
        checkIndexValid(index);
        return lines.get(index).getCharacters();
    }

    public List<CharacterSetConfig> getAllLines() {
        return lines;
    }

    public List<String> getWordsAt(int index) {
        checkIndexValid(index);
        return lines.get(index).getNames();
    }

    public void setEnabled(boolean enabled) {
        if (!enabled) if (isFrozen()) throw new IllegalArgumentException(messages.cannotDisableWhileFrozen());
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public Bitmap getBitmap() {
        if (bitmap != null) {
            Bitmap.Config config = bitmap.getConfig();
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            Bitmap bitmap2 = bitmap;
            return bitmap2.copy(config, bitmap2.isMutable());
        }
        return null;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setStyle(LabelAlignmentType inlineStyle) {
        this.style = inlineStyle;
    }

    public LabelAlignmentType getStyle() {
        return style;
    }

    public void setHighlightColor(int color) {
        this.highlightColor = color;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public Bitmap getThumbnail() {
        if (thumbnailBitmap != null) {
            Bitmap.Config config = thumbnailBitmap.getConfig();
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            Bitmap bitmap2 = thumbnailBitmap;
            return bitmap2.copy(config, bitmap2.isMutable());
        }
        return null;
    }

    public int getCursorIndex() {
        return cursorIndex;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public boolean isAutoSize() {
        return autoSize;
    }

    public void setColumns(int columns) throws IllegalArgumentException {
        if (columns <= 0) {
            throw new IllegalArgumentException(messages.columnsTooSmall());
        }
        if (columns > 8) {
            throw new IllegalArgumentException(messages.columnsTooLarge());
        }
        if (isBorderedMultiLine()) {
            if (columns < 2) {
                throw new IllegalArgumentException(messages.columnsTooSmallForMultipleSets());
            }
        }
        this.columns = columns;
    }

    public int getColumns() {
        return columns;
    }

    public void setRows(int rows) throws IllegalArgumentException {
        if (rows < 2) {
            throw new IllegalArgumentException(messages.rowsTooSmall());
        }
        if (rows > 8) {
            throw new IllegalArgumentException(messages.rowsTooLarge());
        }
        this.rows = rows;
    }

    public int getRows() {
        return rows;
    }

    public void setPadding(int padding) throws IllegalArgumentException {
        if (padding < 0 || padding > 16) {
            throw new IllegalArgumentException(messages.paddingOutOfRange());
        }
        if (mode == OkButtonMode.UNIFORM_PRIMARY || mode == OkButtonMode.UNIFORM_SECONDARY) {
            if (padding != getSpacing()) {
                throw new IllegalArgumentException(messages.paddingSpacingMismatch());
            }
        }
        this.padding = padding;
        return;
    }

    public int getPadding() {
        return padding;
    }

    public void setSpacing(int spacing) throws IllegalArgumentException {
        if (spacing < 1 || spacing > 16) {
            throw new IllegalArgumentException(messages.spacingOutOfRange());
        }
        if (mode != OkButtonMode.UNIFORM_PRIMARY) {
            if (mode != OkButtonMode.UNIFORM_SECONDARY) {
                this.spacing = spacing;
                return;
            }
        }
        if (spacing != getPadding()) {
            throw new IllegalArgumentException(messages.paddingSpacingMismatch());
        }
        this.spacing = spacing;
        return;
    }

    public int getSpacing() {
        return spacing;
    }

    public boolean isAnimated() {
        return animated;
    }

    public boolean isWrapped() {
        return wrapped;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setMode(OkButtonMode buttonMode) throws IllegalArgumentException {
        if (buttonMode == OkButtonMode.UNIFORM_PRIMARY || buttonMode == OkButtonMode.UNIFORM_SECONDARY) {
            if (getPadding() != getSpacing()) {
                throw new IllegalArgumentException(messages.paddingSpacingMismatch());
            }
        }
        mode = buttonMode;
    }

    public OkButtonMode getMode() {
        return mode;
    }

    public void setTitle(String title) {
        if (title != null) {
            if (title.length() > 14) throw new IllegalArgumentException(messages.titleTooLong());
        }
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSpan(int index, float scaleFactor) {
        if (checkFraction(scaleFactor)) scale = scaleFactor;
        this.span = index;
    }

    public int getSpan() {
        return span;
    }

    public float getScale() {
        return scale;
    }

    public void setHoverScale(float scale) throws IllegalArgumentException {
        if (checkFraction(scale)) hoverScale = scale;
    }

    public float getHoverScale() {
        return hoverScale;
    }

    public void setTextSizeSp(int sizeSp) throws IllegalArgumentException {
        if (sizeSp < 1) throw new IllegalArgumentException(messages.sizeTooSmall());
        if (sizeSp > 100) throw new IllegalArgumentException(messages.textSizeTooLarge());
        this.textSizeSp = sizeSp;
    }

    public int getTextSizeSp() {
        return textSizeSp;
    }

    public Typeface getBoldFont() {
        return boldFont;
    }

    public void setPrimaryTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setColorPairE(int color) {
        this.colorPairE = color;
    }

    public int getColorPairE() {
        return colorPairE;
    }

    public void setHintColor(int color) {
        this.hintColor = color;
    }

    public int getHintColor() {
        return hintColor;
    }

    public void setBgColors(int start, int end) {
        this.bgColorStart = start;
        this.bgColorEnd = end;
    }

    public int getBgColorStart() {
        return bgColorStart;
    }

    public int getBgColorEnd() {
        return bgColorEnd;
    }

    public void setIconTints(int tintA, int tintB) {
        this.iconTintA = tintA;
        this.iconTintB = tintB;
    }

    public int getIconTintA() {
        return iconTintA;
    }

    public int getIconTintB() {
        return iconTintB;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setLabel(String label) throws IllegalArgumentException {
        if (label != null) {
            if (label.length() > 14) throw new IllegalArgumentException(messages.labelTooLong());
        }
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setFocus(int priority, float scaleFactor) {
        if (checkFraction(scaleFactor)) focusScale = scaleFactor;
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public float getFocusScale() {
        return focusScale;
    }

    public void setInactiveScale(float scale) throws IllegalArgumentException {
        if (checkFraction(scale)) inactiveScale = scale;
    }

    public float getInactiveScale() {
        return inactiveScale;
    }

    public void setFontSize(int size) throws IllegalArgumentException {
        if (size < 1) throw new IllegalArgumentException(messages.sizeTooSmall());
        if (size > 100) throw new IllegalArgumentException(messages.fontSizeTooLarge());
        this.fontSize = size;
    }

    public int getFontSizeIndex() {
        return fontSize;
    }

    public Typeface getNormalFont() {
        return normalFont;
    }

    public void setBorderShade(int borderColor) {
        this.borderShade = borderColor;
    }

    public int getBorderShade() {
        return borderShade;
    }

    public void setSelectedAltColor(int color) {
        this.selectedAltColor = color;
    }

    public int getSelectedAltColor() {
        return selectedAltColor;
    }

    public void setFillColors(int normalFill, int bottomLeftFill) {
        this.normalFillColor = normalFill;
        this.secondaryTextColor = bottomLeftFill;
    }

    public int getNormalFillColor() {
        return normalFillColor;
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public void setFocusedColors(int focusAlt, int focusB) {
        this.focusedAltColor = focusAlt;
        this.accentColorB = focusB;
    }

    public int getFocusedAltColor() {
        return focusedAltColor;
    }

    public int getAccentColorB() {
        return accentColorB;
    }

    public void setErrorColors(int labelColorAlt, int highlightAlt) {
        this.errorAltColor = labelColorAlt;
        this.hoverAltColor = highlightAlt;
    }

    public int getErrorAltColor() {
        return errorAltColor;
    }

    public int getHoverAltColor() {
        return hoverAltColor;
    }

    public void setHoverColors(int hoverColor, int topRightFill) {
        this.hoverColor = hoverColor;
        this.dimColorB = topRightFill;
    }

    public int getHoverColor() {
        return hoverColor;
    }

    public int getDimColorB() {
        return dimColorB;
    }

    public void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
    }

    public boolean isAutoFit() {
        return autoFit;
    }

    public void setRounded(boolean rounded) {
        this.rounded = rounded;
    }

    public boolean isRounded() {
        return rounded;
    }

    public String getFallbackTitle() {
        return fallbackTitle;
    }

    public int getGravityFlags2() {
        return gravityFlags;
    }

    public float getAlpha() {
        return alpha;
    }

    public int getSideMargin() {
        return sideMargin;
    }

    public Typeface getItalicFont() {
        return italicFont;
    }

    public int getTertiaryColor() {
        return tertiaryColor;
    }

    public int getColorPairB() {
        return colorPairB;
    }

    public int getMaxLinesValue() {
        return maxLines;
    }

    public int getTertiaryAltColor() {
        return tertiaryAltColor2;
    }

    public int getActiveColor() {
        return activeColor;
    }

    public int getBorderColorA() {
        return borderColorA;
    }

    public int getBorderColorB() {
        return borderColorB;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public boolean hasMultipleLines() {
        return lines != null && lines.size() > 1;
    }

    public void setVisible(boolean visibility) {
        visible = visibility;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setPreview(Bitmap thumbnail, float scaleFactor) {
        if (checkFraction(scaleFactor)) thumbnailScale = scaleFactor;
        this.previewBitmap = thumbnail;
    }

    public Bitmap getPreview() {
        if (previewBitmap != null) {
            Bitmap.Config config = previewBitmap.getConfig();
            if (config == null) config = Bitmap.Config.ARGB_8888;
            Bitmap bitmap2 = previewBitmap;
            return bitmap2.copy(config, bitmap2.isMutable());
        }
        return null;
    }

    public int getSelectedIndex() {
        return selectedItem;
    }

    public float getThumbnailScale() {
        return thumbnailScale;
    }

    public void setTextScale(float textScale) {
        if (checkFraction(textScale)) scale2 = textScale;
    }

    public float getLineSpacing() {
        return scale2;
    }

    public void setRotation(float rotation) throws IllegalArgumentException {
        if (checkFraction(rotation)) this.rotation = rotation;
    }

    public float getRotation() {
        return rotation;
    }

    public void setMaxWidth(int width) throws IllegalArgumentException {
        if (width < 1) throw new IllegalArgumentException(messages.sizeTooSmall());
        if (width > 100) throw new IllegalArgumentException(messages.maxWidthTooLarge());
        this.maxWidth = width;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public Typeface getLightFont() {
        return lightFont;
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public int getSelectedIndexValue() {
        return selectedIndex;
    }

    // Moves every color still equal to the old primary/secondary value along with it.
    public void setPrimaryColors(int primary, int secondary) {
        if (focusedColor == normalFillColor) normalFillColor = primary;
        if (focusedColor == focusedAltColor) focusedAltColor = primary;
        if (focusedColor == tertiaryAltColor2) tertiaryAltColor2 = primary;
        focusedColor = primary;
        if (labelColor == secondaryTextColor) secondaryTextColor = secondary;
        if (labelColor == accentColorB) accentColorB = secondary;
        if (labelColor == activeColor) activeColor = secondary;
        labelColor = secondary;
    }

    public int getFocusedColor() {
        return focusedColor;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public void setPressedColors(int baseColor, int altColor) {
        if (pressedColor == bgColorStart) bgColorStart = baseColor;
        if (pressedColor == errorAltColor) errorAltColor = baseColor;
        if (pressedColor == borderColorA) borderColorA = baseColor;
        pressedColor = baseColor;
        if (disabledAltColor == bgColorEnd) bgColorEnd = altColor;
        if (disabledAltColor == hoverAltColor) hoverAltColor = altColor;
        if (disabledAltColor == borderColorB) borderColorB = altColor;
        disabledAltColor = altColor;
    }

    public int getPressedColor() {
        return pressedColor;
    }

    public int getDisabledAltColor() {
        return disabledAltColor;
    }

    public void setPressedAltColor(int color) {
        this.pressedAltColor = color;
    }

    public int getPressedAltColor() {
        return pressedAltColor;
    }

    public void setDisabledColors(int disabledPrimary, int disabledAlt) {
        if (disabledColor == iconTintA) iconTintA = disabledPrimary;
        if (disabledColor == hoverColor) hoverColor = disabledPrimary;
        disabledColor = disabledPrimary;
        if (errorColor == iconTintB) iconTintB = disabledAlt;
        if (errorColor == dimColorB) dimColorB = disabledAlt;
        errorColor = disabledAlt;
    }

    public int getDisabledColor() {
        return disabledColor;
    }

    public int getErrorColor() {
        return errorColor;
    }

    public void setMaxLines(int maxLines) throws IllegalArgumentException {
        if (maxLines < 1 || maxLines > 8) throw new IllegalArgumentException(messages.maxLinesOutOfRange());
        this.maxLines = maxLines;
    }

    public void setDirection(Direction direction) throws IllegalArgumentException {
        if (direction == null) throw new IllegalArgumentException(messages.directionMissing());
        this.direction = direction;
    }

    public Direction getDirectionValue() {
        return direction;
    }

    public void setAnimation(int iterationCount, long delay) throws IllegalArgumentException {
        if (iterationCount == 0) throw new IllegalArgumentException(messages.invalidInfoIconType());
        this.infoIconType = iterationCount;
        if (delay < 1 || delay > 5000) throw new IllegalArgumentException(messages.delayOutOfRange());
        this.delayMs = delay;
    }

    public int getIterations() {
        return infoIconType;
    }

    public long getDelayMs() {
        return delayMs;
    }

    public void setLimit(int limitValue) throws IllegalArgumentException {
        if (limitValue < 1) throw new IllegalArgumentException(messages.sizeTooSmall());
        if (limitValue > 100) throw new IllegalArgumentException(messages.limitTooLarge());
        if (limitValue > getMaxWidth())
            throw new IllegalArgumentException(messages.limitExceedsMaxWidth());
        this.limit = limitValue;
    }

    public int getLimit() {
        return limit;
    }

    public void setGravityFlags(int gravity) {
        this.gravity = gravity;
    }

    public int getGravityFlags() {
        return gravity;
    }

    public void setTextAlignment(int alignment) {
        this.textAlignment = alignment;
    }

    public int getTextAlignment() {
        return textAlignment;
    }

    public void setStrokeWidth(int strokeWidth) throws IllegalArgumentException {
        if (strokeWidth < 0 || strokeWidth > 4) throw new IllegalArgumentException(messages.strokeWidthOutOfRange());
        this.strokeWidth = strokeWidth;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setFontFamily(String fontName) throws IllegalArgumentException {
        if (fontName == null) throw new IllegalArgumentException(messages.fontNameMissing());
        this.fontFamily = fontName.trim();
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFallbackFontName(String fontName) throws IllegalArgumentException {
        if (fontName == null) throw new IllegalArgumentException(messages.fontNameMissing());
        this.fallbackFontName = fontName.trim();
    }

    public String getFallbackFontNameValue() {
        return fallbackFontName;
    }

    public void setHighlightIndex(int highlightIndex) {
        this.highlightIndex = highlightIndex;
    }

    public int getHighlightIndex() {
        return highlightIndex;
    }

    public void setDefaultStyle(LabelAlignmentType style) {
        this.defaultStyle = style;
    }

    public LabelAlignmentType getDefaultStyleValue() {
        return defaultStyle;
    }

    public void setLineHeight(int height) throws IllegalArgumentException {
        if (height < 1) throw new IllegalArgumentException(messages.lineHeightTooSmall());
        if (height > 100) throw new IllegalArgumentException(messages.lineHeightTooLarge());
        this.lineHeight = height;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public int getMargin() {
        return margin;
    }

    public void setInset(int insetValue) {
        this.inset = insetValue;
    }

    public int getInset() {
        return inset;
    }

    public void setOffset(int offsetValue) {
        this.offset = offsetValue;
    }

    public int getOffset() {
        return offset;
    }

    public void setShadowRadius(int radius) {
        this.shadowRadius = radius;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowSpread(int spread) {
        this.shadowSpread = spread;
    }

    public int getShadowSpread() {
        return shadowSpread;
    }

    public boolean isWrapText() {
        return wrapText;
    }

    public void setIconSize(int size) throws IllegalArgumentException {
        this.iconSize = size;
    }

    public int getIconSize() {
        return iconSize;
    }

    public void setShadowOffset(int x, int y) throws IllegalArgumentException {
        this.shadowX = x;
        this.shadowY = y;
    }

    public int getShadowX() {
        return shadowX;
    }

    public int getShadowY() {
        return shadowY;
    }

    public void setLowerBound(float multiplier) throws IllegalArgumentException {
        if (multiplier <= 0) throw new IllegalArgumentException(messages.lowerBoundNotPositive());
        this.lowerBound = multiplier;
    }

    public float getLowerBound() {
        return lowerBound;
    }

    public void setMinWidth(float minBound) throws IllegalArgumentException {
        if (minBound <= 0) throw new IllegalArgumentException(messages.minWidthNotPositive());
        this.minWidth = minBound;
    }

    public float getMinWidth() {
        return minWidth;
    }

    public void setUpperBound(float max) throws IllegalArgumentException {
        if (max < 2 || max > 4)
            throw new IllegalArgumentException(messages.upperBoundOutOfRange());
        this.upperBound = max;
    }

    public float getUpperBound() {
        return upperBound;
    }

    public void setAspectRatio(double ratio) throws IllegalArgumentException {
        if (ratio <= 0) throw new IllegalArgumentException(messages.aspectRatioNotPositive());
        this.aspectRatio = ratio;
    }

    public double getAspectRatio() {
        return aspectRatio;
    }

    public void setMinRatio(double ratio) throws IllegalArgumentException {
        if (ratio <= 0) throw new IllegalArgumentException(messages.minRatioNotPositive());
        this.minRatio = ratio;
    }

    public double getMinRatio() {
        return minRatio;
    }

    // Builds a same-sized list of zero characters and empties it again; returns the emptied list.
    private List<? extends Object> clearedCopy(List<? extends Object> list) {
        if (list == null) {
            return list;
        }
        if (list.isEmpty()) {
            return list;
        }
        ArrayList<Object> cleared = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            cleared.add(i, (Object) '\u0000');
        }
        cleared.clear();
        cleared.trimToSize();
        cleared.clear();
        cleared.trimToSize();
        return cleared;
    }

    // Accepts only values in [0, 1]; NaN is rejected as well.
    private boolean checkFraction(float value) throws IllegalArgumentException {
        if (!(value >= 0) || !(value <= 1.0f)) throw new IllegalArgumentException(messages.fractionOutOfRange());
        return true;
    }

    private void checkIndexValid(int index) throws IllegalStateException, IllegalArgumentException {
        if (lines == null || lines.isEmpty()) throw new IllegalStateException(messages.emptyCharacterSets());
        if (index >= lines.size()) throw new IllegalArgumentException(messages.indexOutOfRange());
    }

    private boolean isBorderedMultiLine() {
        return hasMultipleLines() && isShowBorder();
    }

    // Shifts each char by the bias, rotates the result left by shiftAmount and optionally reverses it.
    private static String decodeString(int codePointBias, int length, String value, int shiftAmount, boolean reverseString) {
        char[] chars = value != null ? value.toCharArray() : null;
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            decoded[i] = (char) (chars[i] + codePointBias - 36);
        }
        if (shiftAmount > 0) {
            char[] temp = new char[length];
            System.arraycopy(decoded, 0, temp, 0, length);
            System.arraycopy(temp, 0, decoded, length - shiftAmount, shiftAmount);
            System.arraycopy(temp, shiftAmount, decoded, 0, length - shiftAmount);
        }
        if (reverseString) {
            char[] temp = new char[length];
            for (int i = 0; i < length; i++) {
                temp[i] = decoded[length - i - 1];
            }
            decoded = temp;
        }
        return new String(decoded);
    }

    // Settings of the secure input configurer that the pad keeps as given.
    private int subscriptSize;
    private int subscriptColor;
    private int subscriptAltColor;
    private int selectedColor;
    private int normalColor;
    private int focusColor;
    private int fillColor;
    private int errorFillColor;
    private int logoBarColor;
    private int backgroundColor;
    private int keyFontSize;
    private int buttonTextSize;
    private boolean pressVisible;
    private boolean deleteVisible;
    private String firstLabel;
    private String secondLabel;
    private int[] gridGradient;
    private int[][] okButtonGradients = new int[3][];
    private int[][] deleteButtonGradients = new int[3][];
    private final float[] imageOpacities = new float[4];

    public void setSubscriptSize(int size) {
        this.subscriptSize = size;
    }

    public void setSubscriptColor(int color) {
        this.subscriptColor = color;
    }

    public void setSubscriptAltColor(int color) {
        this.subscriptAltColor = color;
    }

    public void setSelectedColors(int color) {
        this.selectedColor = color;
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
    }

    public void setFocusedColors(int color) {
        this.focusedColor = color;
    }

    public void setFocusColors(int color) {
        this.focusColor = color;
    }

    public void setLabelColor(int color) {
        this.labelColor = color;
    }

    public void setErrorColor(int color) {
        this.errorColor = color;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setErrorFillColor(int color) {
        this.errorFillColor = color;
    }

    public void setBgColor(int color) {
        this.logoBarColor = color;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setMinFontSize(int size) {
        this.keyFontSize = size;
    }

    public int getMaxFontSize() {
        return keyFontSize;
    }

    public void setButtonTextSize(int size) {
        this.buttonTextSize = size;
    }

    public void setPressVisible(boolean visible) {
        this.pressVisible = visible;
    }

    public void setDeleteVisible(boolean visible) {
        this.deleteVisible = visible;
    }

    public void setFirstLine(String label) {
        this.firstLabel = label;
    }

    public void setLines(String label) {
        this.secondLabel = label;
    }

    // The input length bounds: the shortest is kept as maxWidth, the longest as limit.
    public int getMinRatioLength() {
        return maxWidth;
    }

    public int getMaxRatioLength() {
        return limit;
    }

    public void setGradient(int horizontal, int vertical) {
        this.gridGradient = new int[] {horizontal, vertical};
    }

    public void setGradientColors(int top, int bottom) {
        okButtonGradients[0] = new int[] {top, bottom};
    }

    public void setGradientAlt(int top, int bottom) {
        okButtonGradients[1] = new int[] {top, bottom};
    }

    public void setGradientDisabled(int top, int bottom) {
        okButtonGradients[2] = new int[] {top, bottom};
    }

    public void setGradientColors2(int top, int bottom) {
        deleteButtonGradients[0] = new int[] {top, bottom};
    }

    public void setGradientAlt2(int top, int bottom) {
        deleteButtonGradients[1] = new int[] {top, bottom};
    }

    public void setGradientDisabled2(int top, int bottom) {
        deleteButtonGradients[2] = new int[] {top, bottom};
    }

    public void setBorderShade(Bitmap image, float opacity) {
        this.thumbnailBitmap = image;
        imageOpacities[0] = opacity;
    }

    public void setShadowSpread(float opacity) {
        imageOpacities[1] = opacity;
    }

    public void setRounded(int span, float opacity) {
        this.span = span;
        imageOpacities[2] = opacity;
    }

    public void setFontFamily(float opacity) {
        imageOpacities[3] = opacity;
    }
}
