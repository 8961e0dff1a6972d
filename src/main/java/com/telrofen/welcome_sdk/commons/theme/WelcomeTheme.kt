/*
 * Defines a fixed light palette and a set of named text styles, and wraps composable content in a
 * MaterialTheme built from them. The Material typography slots are filled from the same styles the
 * screens use by name, so Material components and hand-styled text share fonts and sizes. The
 * colour scheme sets only a few roles, and the rest keep their lightColorScheme defaults. Content
 * applies a status-bar side effect only outside edit mode, then hands the content to
 * MaterialTheme.
 */
package com.telrofen.welcome_sdk.commons.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.telrofen.welcome_sdk.R

object WelcomeTheme {
    /**
     * Material slot names do not match the source style names: bodySmall and labelSmall both take
     * headlineMedium (11sp). Editing one ThemeTypography style therefore changes every slot mapped
     * to it.
     */
    private val materialTypography = Typography(
        headlineLarge = ThemeTypography.displayLarge,        // 36sp bold
        headlineMedium = ThemeTypography.displaySmall,       // 25sp bold
        headlineSmall = ThemeTypography.titleLarge,          // 18sp regular

        titleLarge = ThemeTypography.displaySmall,           // 25sp bold
        titleMedium = ThemeTypography.titleLarge,            // 18sp regular
        titleSmall = ThemeTypography.titleMedium,            // 14sp regular

        bodyLarge = ThemeTypography.labelLarge,              // 16sp regular
        bodyMedium = ThemeTypography.labelMedium,            // 13sp regular
        bodySmall = ThemeTypography.headlineMedium,          // 11sp regular

        labelLarge = ThemeTypography.labelLarge,             // 16sp regular
        labelMedium = ThemeTypography.labelMedium,           // 13sp regular
        labelSmall = ThemeTypography.headlineMedium          // 11sp regular
    )

    /**
     * primary, secondary, tertiary and onSurface are all black, so text and icons drawn on
     * surfaces come out black. Roles not listed here, such as background and surface, fall back to
     * lightColorScheme defaults.
     */
    private val materialColorScheme = lightColorScheme(
        primary = ThemeColors.primary,
        secondary = ThemeColors.primary,
        tertiary = ThemeColors.primary,
        onSurface = ThemeColors.primary,
        surfaceVariant = ThemeColors.white,
    )

    @JvmStatic
    val colors: ThemeColors
        get() = ThemeColors

    /** The screens' palette and text styles by name. */
    val colorScheme: ThemeColors
        get() = ThemeColors

    /**
     * This returns the named-style object, not MaterialTheme.typography, so it is readable outside
     * composition.
     */
    val typography: ThemeTypography
        get() = ThemeTypography

    @Composable
    fun Content(content: @Composable () -> Unit) {
        // This is the Android View hosting this composition.
        val view = LocalView.current
        // The status bar can only be styled on a real window, not in previews
        if (!view.isInEditMode) {
            // SideEffect runs after every successful composition of Content, not just once.
            SideEffect(StatusBarEffect2(view))
        }

        MaterialTheme(
            colorScheme = materialColorScheme,
            typography = materialTypography,
            content = content
        )
    }

    /**
     * Colours are ARGB literals, and each one here has alpha FF, so all are opaque.
     */
    object ThemeColors {
        @JvmStatic
        val white = Color(0xFFFFFFFF)

        @JvmStatic
        val blue = Color(0xFF00B2FD)

        @JvmStatic
        val textColor = Color(0xFF20263D)

        @JvmStatic
        val primary = Color(0xFF000000)

        @JvmStatic
        val darkGray = Color(0xFF636670)

        @JvmStatic
        val gray = Color(0xFF979797)

        @JvmStatic
        val lightGray = Color(0xFFBCBCBC)

        @JvmStatic
        val extraLightGray = Color(0xFFE9E9EB)

        @JvmStatic
        val red = Color(0xFFFF5C6F)

        @JvmStatic
        val green = Color(0xFF0CD5A2)

        val darkBlue = Color(0xFF0075A6)
        val paleGray = Color(0xFFD8D8D8)
        val offWhite = Color(0xFFF7F7F8)
        /**
         * selectedTextColor and disabledButton are aliases, so changing textColor or
         * extraLightGray changes them as well.
         */
        val selectedTextColor = textColor
        val disabledButton = extraLightGray

        /** Hidden accessor of the palette (op + magic): which colour an op names is not known here, so it refuses. */
        @JvmStatic
        fun resolveColor(args: Array<Any>, op: Int, magic: Int, hash: Int): Any =
            throw UnsupportedOperationException("palette op $op")
    }

    object ThemeTypography {
        /**
         * Each family holds a single font at a single weight.
         */
        private val regularFont = FontFamily(Font(R.font.circular_std_book, FontWeight.Normal))
        private val boldFont = FontFamily(Font(R.font.circular_std_bold, FontWeight.Bold))

        /**
         * Every style below is a copy of one of these two bases with only fontSize changed, so
         * colour, weight and family are shared.
         */
        private val regularBase = TextStyle.Default.copy(
            color = ThemeColors.textColor,
            fontWeight = FontWeight.W400,
            fontFamily = regularFont
        )
        private val boldBase = TextStyle.Default.copy(
            color = ThemeColors.textColor,
            fontWeight = FontWeight.W700,
            fontFamily = boldFont
        )

        @JvmStatic
        val displayLarge = boldBase.copy(fontSize = 36.sp)

        @JvmStatic
        val displaySmall = boldBase.copy(fontSize = 25.sp)

        @JvmStatic
        val titleLarge = regularBase.copy(fontSize = 18.sp)

        @JvmStatic
        val titleMedium = regularBase.copy(fontSize = 14.sp)

        @JvmStatic
        val subtitle = regularBase.copy(fontSize = 20.sp)

        @JvmStatic
        val labelLarge = regularBase.copy(fontSize = 16.sp)

        @JvmStatic
        val labelMedium = regularBase.copy(fontSize = 13.sp)

        @JvmStatic
        val headlineMedium = regularBase.copy(fontSize = 11.sp)

        /**
         * bodyBold and labelBold are identical (16sp bold) but are kept as separate values.
         */
        @JvmStatic
        val bodyBold = boldBase.copy(fontSize = 16.sp)

        @JvmStatic
        val titleBold = boldBase.copy(fontSize = 20.sp)

        @JvmStatic
        val labelBold = boldBase.copy(fontSize = 16.sp)

        val bodyRegularStyle = regularBase.copy(fontSize = 16.sp)
        val fieldTextStyle = regularBase.copy(fontSize = 16.sp)

        /** Small note/message text under a field. */
        fun messageStyle() = labelMedium
    }
}
