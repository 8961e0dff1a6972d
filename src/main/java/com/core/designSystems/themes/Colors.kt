/*
 * Holds the app's color palette as one singleton of Compose Color values, each given as a 32-bit
 * ARGB number whose leading byte is alpha. Colors are grouped into scales by hue, and the numeric
 * suffix orders the shades, with low numbers light and high numbers dark in the scales shown.
 * Public members are read from other files, for example primary500 and carbon50 in Theme.kt.
 * Private members can only be used inside the object. All values are built once, when Colors is
 * first accessed.
 */
package com.core.designSystems.themes

import androidx.compose.ui.graphics.Color

object Colors {
    /**
     * primary500 is the base shade. Theme.kt uses it for both primary and primaryContainer, and
     * lightBadgeContentColor copies it further down.
     */
    val primary75 = Color(0xFFDBD0DF)
    val primary500 = Color(0xFF552166)

    /**
     * carbonWhite has the same value as surfaceWhite, and carbonWhite0 the same as carbon0. They
     * are separate vals, so editing one does not change the other.
     */
    val carbonWhite = Color(0xFFFFFFFF)
    private val carbonWhite0 = Color(0xFFFAFAFA)

    val surfaceWhite = Color(0xFFFFFFFF)
    /**
     * surface50, surface200, surface500 and surface900 repeat the values of carbon50, carbon200,
     * carbon500 and carbon900. A change to one scale must be copied to the other to keep them
     * matching.
     */
    val surface50 = Color(0xFFEBEBEB)
    val surface200 = Color(0xFFA1A1A1)
    val surface500 = Color(0xFF333333)
    private val surface900 = Color(0xFF151515)
    private val surfaceTransparent = Color(0xFFFFFFFF)

    private val primary50 = Color(0xFFE9EBF8)
    private val primary100 = Color(0xFFCABAD0)
    private val primary200 = Color(0xFFB199B9)
    private val primary300 = Color(0xFF8D6A98)
    private val primary400 = Color(0xFF774D85)
    private val primary600 = Color(0xFF4D1E5D)
    private val primary700 = Color(0xFF3C1748)
    private val primary800 = Color(0xFF2F1238)
    private val primary900 = Color(0xFF240E2B)
    /**
     * primary_lead has equal red, green and blue bytes (0x66 each), so it is a mid grey even
     * though it sits with the primary scale.
     */
    val primary_lead = Color(0xFF666666)


    private val secondary500 = Color(0xFF0F4DBC)
    private val secondary50 = Color(0xFFE7EDF8)
    private val secondary75 = Color(0xFFCEDAF1)
    private val secondary100 = Color(0xFFB5C8EA)
    private val secondary200 = Color(0xFF91ADE0)
    private val secondary300 = Color(0xFF5E88D2)
    private val secondary400 = Color(0xFF3F71C9)
    private val secondary600 = Color(0xFF0E46AB)
    private val secondary700 = Color(0xFF0B3785)
    private val secondary800 = Color(0xFF082A67)
    private val secondary900 = Color(0xFF06204F)

    /**
     * Every carbon shade has equal red, green and blue bytes, so the scale runs through neutral
     * greys from carbon0 (0xFA) down to carbon900 (0x15).
     */
    val carbon500 = Color(0xFF333333)
    private val carbon0 = Color(0xFFFAFAFA)
    val carbon25 = Color(0xFFF5F5F5)
    val carbon50 = Color(0xFFEBEBEB)
    val carbon75 = Color(0xFFD8D8D8)
    val carbon100 = Color(0xFFC0C0C0)
    val carbon200 = Color(0xFFA1A1A1)
    val carbon300 = Color(0xFF767676)
    val carbon400 = Color(0xFF5C5C5C)
    private val carbon600 = Color(0xFF2E2E2E)
    private val carbon700 = Color(0xFF242424)
    private val carbon800 = Color(0xFF1C1C1C)
    val carbon900 = Color(0xFF151515)

    private val semanticInfo500 = Color(0xFF37ABC6)
    val semanticInfo50 = Color(0xFFEBF7F9)
    private val semanticInfo75 = Color(0xFFD5EEF3)
    private val semanticInfo100 = Color(0xFFC1E5ED)
    private val semanticInfo200 = Color(0xFFA3D8E5)
    private val semanticInfo300 = Color(0xFF79C7D9)
    private val semanticInfo400 = Color(0xFF5FBCD1)
    private val semanticInfo600 = Color(0xFF329CB4)
    val semanticInfo700 = Color(0xFF27798D)
    private val semanticInfo800 = Color(0xFF1E5E6D)
    private val semanticInfo900 = Color(0xFF174853)


    /**
     * semanticError500 is opaque pure red, the same value as Compose's Color.Red, which Theme.kt
     * passes as the error role.
     */
    val semanticError500 = Color(0xFFFF0000)
    val semanticError50 = Color(0xFFFFE6E6)
    private val semanticError75 = Color(0xFFFED8D8)
    private val semanticError100 = Color(0xFFFFB0B0)
    private val semanticError200 = Color(0xFFFF8A8A)
    private val semanticError300 = Color(0xFFFF5454)
    private val semanticError400 = Color(0xFFFF3333)
    private val semanticError600 = Color(0xFFE80000)
    val semanticError700 = Color(0xFFB50000)
    private val semanticError800 = Color(0xFF8C0000)
    private val semanticError900 = Color(0xFF6B0000)



    private val semanticWarning500 = Color(0xFFEC9E00)
    val semanticWarning50 = Color(0xFFFDF5E6)
    private val semanticWarning75 = Color(0xFFFBEAC9)
    private val semanticWarning100 = Color(0xFFF9E1B0)
    private val semanticWarning200 = Color(0xFFF6D28A)
    private val semanticWarning300 = Color(0xFFF2BE54)
    private val semanticWarning400 = Color(0xFFF0B133)
    private val semanticWarning600 = Color(0xFFD79000)
    val semanticWarning700 = Color(0xFFA87000)
    private val semanticWarning800 = Color(0xFF825700)
    private val semanticWarning900 = Color(0xFF634200)


    val semanticSuccess500 = Color(0xFF0ABD3E)
    val semanticSuccess50 = Color(0xFFE7F8EC)
    private val semanticSuccess75 = Color(0xFFCBF1D6)
    private val semanticSuccess100 = Color(0xFFB3EBC3)
    private val semanticSuccess200 = Color(0xFF8EE1A6)
    private val semanticSuccess300 = Color(0xFF5BD37E)
    private val semanticSuccess400 = Color(0xFF3BCA65)
    private val semanticSuccess600 = Color(0xFF09AC38)
    val semanticSuccess700 = Color(0xFF07862C)
    private val semanticSuccess800 = Color(0xFF066822)
    private val semanticSuccess900 = Color(0xFF044F1A)

    private val auxBlue500 = Color(0xFF5493F8)
    private val auxBlue50 = Color(0xFFEEF4FE)
    private val auxBlue75 = Color(0xFFE7F0FE)
    private val auxBlue100 = Color(0xFFCADEFD)
    private val auxBlue200 = Color(0xFFB0CDFC)
    private val auxBlue300 = Color(0xFF8CB7FA)
    private val auxBlue400 = Color(0xFF76A9F9)
    private val auxBlue600 = Color(0xFF4C86E2)
    private val auxBlue700 = Color(0xFF3C68B0)
    private val auxBlue800 = Color(0xFF2E5188)
    private val auxBlue900 = Color(0xFF233E68)

    private val auxOrange500 = Color(0xFFFC4C02)
    private val auxOrange50 = Color(0xFFFFEDE6)
    private val auxOrange75 = Color(0xFFFFE6DB)
    private val auxOrange100 = Color(0xFFFEC8B1)
    private val auxOrange200 = Color(0xFFFEAD8B)
    private val auxOrange300 = Color(0xFFFD8755)
    private val auxOrange400 = Color(0xFFFD7035)
    private val auxOrange600 = Color(0xFFE54502)
    private val auxOrange700 = Color(0xFFB33601)
    private val auxOrange800 = Color(0xFF8B2A01)
    private val auxOrange900 = Color(0xFF6A2001)

    /**
     * The badge background is opaque white, and the content color below is the primary purple
     * shade.
     */
    private val lightBadgeBackgroundColor = Color(0xFFFFFFFF)
    /**
     * Object properties initialise in textual order. This works only because primary500 is
     * declared above. If it moved below this line, this would read a not-yet-initialised value.
     */
    private val lightBadgeContentColor = primary500

    val black = Color(0xFF000000)
    val black1 = Color(0xFF3B3B3E)
    /**
     * The alpha byte 0x1A is 26 of 255, so blackCustom is black at about 10% opacity and tints
     * whatever lies behind it.
     */
    private val blackCustom = Color(0x1A000000)
    /**
     * An alpha byte of 0x00 makes this fully transparent, so the white RGB bytes never show when
     * drawn.
     */
    val transparent = Color(0x00FFFFFF)
    private val pinkAlternative = Color(0xFFFEF4FD)
}
