/*
 * Builds one Compose text style per named role from a theme config and a color scheme, and maps
 * the screens' roles onto those styles. The factory in the companion makes a single base style
 * (primary body text color, the config's text font family) and copies it for each role, overriding
 * size, weight and letter spacing, and for some roles color, font family or underline. The role
 * accessors only return one of the stored styles, so they reflect whatever the factory built. The
 * class is marked immutable, so Compose can treat an instance as stable and skip recomposing
 * readers whose instance is unchanged.
 */
package com.telrofen.welcome_sdk.commons.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

/** All UI text styles derived from the config — one style per role. */
@Immutable
data class TypographyStyles(
    val displayLarge: TextStyle,
    val displayMedium: TextStyle,
    val displaySmall: TextStyle,
    val headlineLarge: TextStyle,
    val headlineMedium: TextStyle,
    val headlineSmall: TextStyle,
    val titleLarge: TextStyle,
    val titleMedium: TextStyle,
    val titleSmall: TextStyle,
    val bodyLarge: TextStyle,
    val bodyMedium: TextStyle,
    val bodySmall: TextStyle,
    val labelLarge: TextStyle,
    val labelMedium: TextStyle,
    val labelSmall: TextStyle,
    val overline: TextStyle,
    val caption: TextStyle,
    val button: TextStyle,
    val buttonSmall: TextStyle,
    val link: TextStyle,
    val linkSmall: TextStyle,
    val hint: TextStyle,
    val error: TextStyle,
    val success: TextStyle,
    val code: TextStyle,
) {

    /** Material 3 typography with only the display-large slot taken from [headlineLarge]; the rest keep their defaults. */
    fun toTypography() = Typography(
        displayLarge = headlineLarge,
    )

    /** The screens' named text roles. */
    fun titleStyle() = headlineLarge
    /**
     * Returns bodyLarge, which the factory colors with the scheme's secondary body text color
     * instead of the base primary color, at size16 with medium weight.
     */
    fun subtitleStyle() = bodyLarge
    /**
     * Returns headlineSmall, built at size20 in bold with medium letter spacing and the base
     * color.
     */
    fun highlightedTitleStyle() = headlineSmall
    /**
     * Returns bodyMedium, built at size18 with no letter spacing. That is larger than bodyLarge at
     * size16, so the slot names do not rank sizes in this set.
     */
    fun bodyStyle() = bodyMedium
    /**
     * Returns titleMedium (size16, medium weight, base color), the same style that cardTitle
     * returns.
     */
    fun textStyle() = titleMedium
    /**
     * These properties call bodyStyle() and titleStyle() rather than naming a slot, so changing
     * either function also changes the matching property.
     */
    val body: TextStyle get() = bodyStyle()
    val title: TextStyle get() = titleStyle()
    /**
     * cardSubtitle returns bodySmall, which the factory underlines, so text drawn with it is
     * underlined. cardTitle and textStyle() share titleMedium, so a change to that slot affects
     * both.
     */
    val cardTitle: TextStyle get() = titleMedium
    val cardSubtitle: TextStyle get() = bodySmall

    /**
     * Holds the factory. The constructor can still be called directly with any 25 styles, but the
     * factory is the code here that derives them all from one config and scheme.
     */
    companion object {
        /** Builds a complete set of styles from the config tokens. */
        fun from(config: IncodeThemeConfig, scheme: IncodeColorScheme): TypographyStyles {
            // Every role is a copy of this style, so a role that sets no color or font family
            // keeps the primary body text color and the text family. Only displayLarge and
            // displayMedium switch to the display family; displaySmall keeps the text family.
            val base = TextStyle(
                color = scheme.textBodyPrimary,
                fontFamily = config.typography.family.text,
            )

            // Overrides differ by role: headlineMedium and titleSmall use the inverted body text
            // color, bodyLarge uses the secondary color, and hint, error, success and code use the
            // default link text color with underline. For example, headlineLarge and
            // headlineMedium are both size24, bold and large spacing, and differ only in color. In
            // the same way, titleMedium and titleSmall differ only by the inverted color. The hint
            // style traced through: base, then size12, regular weight, medium spacing, link color
            // and underline, with the text family kept from base. bodySmall is the only underlined
            // role that keeps the base color.
            return TypographyStyles(
                displayLarge = base.copy(
                    fontFamily = config.typography.family.display,
                    fontSize = IncodeTypefaceTokens.size80,
                    fontWeight = config.typography.fontWeight.extraBold,
                    letterSpacing = config.typography.letterSpacing.medium,
                ),
                displayMedium = base.copy(
                    fontFamily = config.typography.family.display,
                    fontSize = IncodeTypefaceTokens.size48,
                    fontWeight = config.typography.fontWeight.extraBold,
                    letterSpacing = config.typography.letterSpacing.none,
                ),
                displaySmall = base.copy(
                    fontSize = IncodeTypefaceTokens.size32,
                    fontWeight = config.typography.fontWeight.bold,
                    letterSpacing = config.typography.letterSpacing.large,
                ),
                headlineLarge = base.copy(
                    fontSize = IncodeTypefaceTokens.size24,
                    fontWeight = config.typography.fontWeight.bold,
                    letterSpacing = config.typography.letterSpacing.large,
                ),
                headlineMedium = base.copy(
                    fontSize = IncodeTypefaceTokens.size24,
                    fontWeight = config.typography.fontWeight.bold,
                    letterSpacing = config.typography.letterSpacing.large,
                    color = scheme.textBodyInvert,
                ),
                headlineSmall = base.copy(
                    fontSize = IncodeTypefaceTokens.size20,
                    fontWeight = config.typography.fontWeight.bold,
                    letterSpacing = config.typography.letterSpacing.medium,
                ),
                titleLarge = base.copy(
                    fontSize = IncodeTypefaceTokens.size18,
                    fontWeight = config.typography.fontWeight.medium,
                    letterSpacing = config.typography.letterSpacing.medium,
                ),
                titleMedium = base.copy(
                    fontSize = IncodeTypefaceTokens.size16,
                    fontWeight = config.typography.fontWeight.medium,
                    letterSpacing = config.typography.letterSpacing.medium,
                ),
                titleSmall = base.copy(
                    fontSize = IncodeTypefaceTokens.size16,
                    fontWeight = config.typography.fontWeight.medium,
                    letterSpacing = config.typography.letterSpacing.medium,
                    color = scheme.textBodyInvert,
                ),
                bodyLarge = base.copy(
                    fontSize = IncodeTypefaceTokens.size16,
                    fontWeight = config.typography.fontWeight.medium,
                    letterSpacing = config.typography.letterSpacing.medium,
                    color = scheme.textBodySecondary,
                ),
                bodyMedium = base.copy(
                    fontSize = IncodeTypefaceTokens.size18,
                    fontWeight = config.typography.fontWeight.medium,
                    letterSpacing = config.typography.letterSpacing.none,
                ),
                bodySmall = base.copy(
                    fontSize = IncodeTypefaceTokens.size16,
                    fontWeight = config.typography.fontWeight.medium,
                    letterSpacing = config.typography.letterSpacing.none,
                    textDecoration = TextDecoration.Underline,
                ),
                labelLarge = base.copy(
                    fontSize = IncodeTypefaceTokens.size14,
                    fontWeight = config.typography.fontWeight.bold,
                    letterSpacing = config.typography.letterSpacing.none,
                ),
                labelMedium = base.copy(
                    fontSize = IncodeTypefaceTokens.size26,
                    fontWeight = config.typography.fontWeight.bold,
                    letterSpacing = config.typography.letterSpacing.none,
                ),
                labelSmall = base.copy(
                    fontSize = IncodeTypefaceTokens.size18,
                    fontWeight = config.typography.fontWeight.medium,
                    letterSpacing = config.typography.letterSpacing.none,
                ),
                overline = base.copy(
                    fontSize = IncodeTypefaceTokens.size12,
                    fontWeight = config.typography.fontWeight.regular,
                    letterSpacing = config.typography.letterSpacing.medium,
                ),
                caption = base.copy(
                    fontSize = IncodeTypefaceTokens.size12,
                    fontWeight = config.typography.fontWeight.bold,
                    letterSpacing = config.typography.letterSpacing.medium,
                ),
                button = base.copy(
                    fontSize = IncodeTypefaceTokens.size14,
                    fontWeight = config.typography.fontWeight.regular,
                    letterSpacing = config.typography.letterSpacing.medium,
                ),
                buttonSmall = base.copy(
                    fontSize = IncodeTypefaceTokens.size14,
                    fontWeight = config.typography.fontWeight.extraBold,
                    letterSpacing = config.typography.letterSpacing.medium,
                ),
                link = base.copy(
                    fontSize = IncodeTypefaceTokens.size24,
                    fontWeight = config.typography.fontWeight.extraBold,
                    letterSpacing = config.typography.letterSpacing.medium,
                ),
                linkSmall = base.copy(
                    fontSize = IncodeTypefaceTokens.size18,
                    fontWeight = config.typography.fontWeight.extraBold,
                    letterSpacing = config.typography.letterSpacing.medium,
                ),
                hint = base.copy(
                    fontSize = IncodeTypefaceTokens.size12,
                    fontWeight = config.typography.fontWeight.regular,
                    letterSpacing = config.typography.letterSpacing.medium,
                    color = scheme.linkTextDefault,
                    textDecoration = TextDecoration.Underline,
                ),
                error = base.copy(
                    fontSize = IncodeTypefaceTokens.size12,
                    fontWeight = config.typography.fontWeight.bold,
                    letterSpacing = config.typography.letterSpacing.medium,
                    color = scheme.linkTextDefault,
                    textDecoration = TextDecoration.Underline,
                ),
                success = base.copy(
                    fontSize = IncodeTypefaceTokens.size14,
                    fontWeight = config.typography.fontWeight.medium,
                    letterSpacing = config.typography.letterSpacing.medium,
                    color = scheme.linkTextDefault,
                    textDecoration = TextDecoration.Underline,
                ),
                code = base.copy(
                    fontSize = IncodeTypefaceTokens.size14,
                    fontWeight = config.typography.fontWeight.bold,
                    letterSpacing = config.typography.letterSpacing.medium,
                    color = scheme.linkTextDefault,
                    textDecoration = TextDecoration.Underline,
                ),
            )
        }
    }
}
