/*
 * Builds the app's Material 3 type scale. Two font families map weights to bundled font resources,
 * and shared title, body and label styles are built from the primary family. Everything is then
 * gathered into one Material 3 Typography value. Every style except titleLarge fixes its text
 * color to Colors.carbon500, so text takes that color unless a caller overrides it. All values are
 * created once, on first access to the object.
 */
package com.core.designSystems.themes

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.mitedor.core.presentation.R

object Typography {
    /**
     * Each Font entry ties a resource to a weight. When a style asks for a weight not listed here,
     * such as SemiBold, Compose picks the closest available weight from this family.
     */
    val primaryFontFamily = FontFamily(
        Font(R.font.oscine_regular, FontWeight.Normal),
        Font(R.font.oscine_medium, FontWeight.Medium),
        Font(R.font.oscine_bold, FontWeight.Bold),
        Font(R.font.oscine_light, FontWeight.Light)
    )
    /**
     * This family offers only Light, Normal and Bold, so a Medium request against it resolves to
     * the nearest of those weights.
     */
    private val secondaryFontFamily = FontFamily(
        Font(R.font.helvetica_light, FontWeight.Light),
        Font(R.font.helvetica_regular, FontWeight.Normal),
        Font(R.font.helvetica_bold, FontWeight.Bold)
    )

    /**
     * Title styles share a 28sp line height whatever their size. A 14sp title gets 14sp of extra
     * leading, while the 22sp large title gets only 6sp.
     */
    private val titleSmall = TextStyle(
        fontSize = 14.sp,
        lineHeight = 28.sp,
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.Medium,
        color = Colors.carbon500
    )

    private val titleMedium = TextStyle(
        fontSize = 16.sp,
        lineHeight = 28.sp,
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.Medium,
        color = Colors.carbon500
    )

    /**
     * Color.Unspecified leaves the color out of this style. Material text then falls back to an
     * explicit color argument or the surrounding content color instead of carbon500.
     */
    private val titleLarge = TextStyle(
        fontSize = 22.sp,
        lineHeight = 28.sp,
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.Normal,
        color = Color.Unspecified
    )

    /**
     * Body styles keep tight line heights: 12sp text on a 16sp line leaves 4sp, 14sp leaves 2sp,
     * and bodyLarge moves to a 20sp line for its 16sp text.
     */
    private val bodySmall = TextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.Normal,
        color = Colors.carbon500
    )

    private val bodyMedium = TextStyle(
        fontSize = 14.sp,
        lineHeight = 16.sp,
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.Normal,
        color = Colors.carbon500
    )

    private val bodyLarge = TextStyle(
        fontSize = 16.sp,
        lineHeight = 20.sp,
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.Normal,
        color = Colors.carbon500
    )

    /**
     * Label styles differ from body styles of the same size only by their Medium weight.
     * labelMedium has bodySmall's 12sp on 16sp, and labelLarge has bodyMedium's 14sp on 16sp.
     */
    private val labelSmall = TextStyle(
        fontSize = 11.sp,
        lineHeight = 16.sp,
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.Medium,
        color = Colors.carbon500
    )


    private val labelMedium = TextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.Medium,
        color = Colors.carbon500
    )


    private val labelLarge = TextStyle(
        fontSize = 14.sp,
        lineHeight = 16.sp,
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.Medium,
        color = Colors.carbon500
    )

    /**
     * Passes the named styles above into their matching slots. The display and headline styles are
     * built inline here, all on the primary family with Normal weight.
     */
    val typography = androidx.compose.material3.Typography(
        titleSmall = titleSmall,
        titleMedium = titleMedium,
        titleLarge = titleLarge,
        displaySmall = TextStyle(
            fontSize = 36.sp,
            lineHeight = 44.sp,
            color = Colors.carbon500,
            fontFamily = primaryFontFamily,
            fontWeight = FontWeight.Normal
        ),
        displayMedium = TextStyle(
            fontSize = 45.sp,
            lineHeight = 52.sp,
            color = Colors.carbon500,
            fontFamily = primaryFontFamily,
            fontWeight = FontWeight.Normal
        ),
        displayLarge = TextStyle(
            fontSize = 57.sp,
            lineHeight = 64.sp,
            color = Colors.carbon500,
            fontFamily = primaryFontFamily,
            fontWeight = FontWeight.Normal
        ),
        headlineSmall = TextStyle(
            fontSize = 24.sp,
            lineHeight = 32.sp,
            color = Colors.carbon500,
            fontFamily = primaryFontFamily,
            fontWeight = FontWeight.Normal
        ),
        headlineMedium = TextStyle(
            fontSize = 28.sp,
            lineHeight = 44.sp,
            color = Colors.carbon500,
            fontFamily = primaryFontFamily,
            fontWeight = FontWeight.Normal
        ),
        headlineLarge = TextStyle(
            fontSize = 32.sp,
            lineHeight = 48.sp,
            color = Colors.carbon500,
            fontFamily = primaryFontFamily,
            fontWeight = FontWeight.Normal
        ),
        bodySmall = bodySmall,
        bodyMedium = bodyMedium,
        bodyLarge = bodyLarge,
        labelSmall = labelSmall,
        labelMedium = labelMedium,
        labelLarge = labelLarge

    )
}
