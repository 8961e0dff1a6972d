package com.telrofen.welcome_sdk.commons.theme

import androidx.annotation.Keep
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/** Typeface settings of a theme: families, weights and letter spacings. */
@Keep
@Immutable
data class IncodeTypography(
    val family: Family = Family(),
    val fontWeight: Weights = Weights(),
    val letterSpacing: LetterSpacings = LetterSpacings(),
) {
    @Keep
    data class Family(
        val text: FontFamily = IncodeTypefaceTokens.familyText,
        val display: FontFamily = IncodeTypefaceTokens.familyDisplay,
    )

    @Keep
    data class Weights(
        val regular: FontWeight = FontWeight.Normal,
        val medium: FontWeight = FontWeight.Medium,
        val bold: FontWeight = FontWeight.Bold,
        val extraBold: FontWeight = FontWeight.ExtraBold,
    )

    @Keep
    data class LetterSpacings(
        val none: TextUnit = IncodeTypefaceTokens.letterSpacingNone,
        val medium: TextUnit = IncodeTypefaceTokens.letterSpacingMedium,
        val large: TextUnit = IncodeTypefaceTokens.letterSpacingLarge,
    )
}
