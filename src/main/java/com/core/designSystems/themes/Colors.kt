package com.core.designSystems.themes

import androidx.compose.ui.graphics.Color

/**
 * Values are ARGB as 0xAARRGGBB. A leading FF alpha makes the colour fully opaque. Within each
 * family, a higher shade number is a darker tone.
 */
object Colors {
    val Primary75 = Color(0xFFDBD0DF)
    val Primary500 = Color(0xFF552166)

    val CarbonWhite = Color(0xFFFFFFFF)
    private val CarbonWhite0 = Color(0xFFFAFAFA)

    /**
     * The Surface tones share the Carbon values of the same number: 50, 200, 500 and 900.
     */
    val SurfaceWhite = Color(0xFFFFFFFF)
    val Surface50 = Color(0xFFEBEBEB)
    val Surface200 = Color(0xFFA1A1A1)
    val Surface500 = Color(0xFF333333)
    private val Surface900 = Color(0xFF151515)
    private val SurfaceTransparent = Color(0xFFFFFFFF)

    private val Primary50 = Color(0xFFE9EBF8)
    private val Primary100 = Color(0xFFCABAD0)
    private val Primary200 = Color(0xFFB199B9)
    private val Primary300 = Color(0xFF8D6A98)
    private val Primary400 = Color(0xFF774D85)
    private val Primary600 = Color(0xFF4D1E5D)
    private val Primary700 = Color(0xFF3C1748)
    private val Primary800 = Color(0xFF2F1238)
    private val Primary900 = Color(0xFF240E2B)
    /**
     * Despite its Primary name, this is a neutral grey with no purple in it.
     */
    val Primary_lead = Color(0xFF666666)


    private val Secondary500 = Color(0xFF0F4DBC)
    private val Secondary50 = Color(0xFFE7EDF8)
    private val Secondary75 = Color(0xFFCEDAF1)
    private val Secondary100 = Color(0xFFB5C8EA)
    private val Secondary200 = Color(0xFF91ADE0)
    private val Secondary300 = Color(0xFF5E88D2)
    private val Secondary400 = Color(0xFF3F71C9)
    private val Secondary600 = Color(0xFF0E46AB)
    private val Secondary700 = Color(0xFF0B3785)
    private val Secondary800 = Color(0xFF082A67)
    private val Secondary900 = Color(0xFF06204F)

    val Carbon500 = Color(0xFF333333)
    private val Carbon0 = Color(0xFFFAFAFA)
    val Carbon25 = Color(0xFFF5F5F5)
    val Carbon50 = Color(0xFFEBEBEB)
    val Carbon75 = Color(0xFFD8D8D8)
    val Carbon100 = Color(0xFFC0C0C0)
    val Carbon200 = Color(0xFFA1A1A1)
    val Carbon300 = Color(0xFF767676)
    val Carbon400 = Color(0xFF5C5C5C)
    private val Carbon600 = Color(0xFF2E2E2E)
    private val Carbon700 = Color(0xFF242424)
    private val Carbon800 = Color(0xFF1C1C1C)
    val Carbon900 = Color(0xFF151515)

    private val SemanticInfo500 = Color(0xFF37ABC6)
    val SemanticInfo50 = Color(0xFFEBF7F9)
    private val SemanticInfo75 = Color(0xFFD5EEF3)
    private val SemanticInfo100 = Color(0xFFC1E5ED)
    private val SemanticInfo200 = Color(0xFFA3D8E5)
    private val SemanticInfo300 = Color(0xFF79C7D9)
    private val SemanticInfo400 = Color(0xFF5FBCD1)
    private val SemanticInfo600 = Color(0xFF329CB4)
    val SemanticInfo700 = Color(0xFF27798D)
    private val SemanticInfo800 = Color(0xFF1E5E6D)
    private val SemanticInfo900 = Color(0xFF174853)


    val SemanticError500 = Color(0xFFFF0000)
    val SemanticError50 = Color(0xFFFFE6E6)
    private val SemanticError75 = Color(0xFFFED8D8)
    private val SemanticError100 = Color(0xFFFFB0B0)
    private val SemanticError200 = Color(0xFFFF8A8A)
    private val SemanticError300 = Color(0xFFFF5454)
    private val SemanticError400 = Color(0xFFFF3333)
    private val SemanticError600 = Color(0xFFE80000)
    val SemanticError700 = Color(0xFFB50000)
    private val SemanticError800 = Color(0xFF8C0000)
    private val SemanticError900 = Color(0xFF6B0000)



    private val SemanticWarning500 = Color(0xFFEC9E00)
    val SemanticWarning50 = Color(0xFFFDF5E6)
    private val SemanticWarning75 = Color(0xFFFBEAC9)
    private val SemanticWarning100 = Color(0xFFF9E1B0)
    private val SemanticWarning200 = Color(0xFFF6D28A)
    private val SemanticWarning300 = Color(0xFFF2BE54)
    private val SemanticWarning400 = Color(0xFFF0B133)
    private val SemanticWarning600 = Color(0xFFD79000)
    val SemanticWarning700 = Color(0xFFA87000)
    private val SemanticWarning800 = Color(0xFF825700)
    private val SemanticWarning900 = Color(0xFF634200)


    val SemanticSuccess500 = Color(0xFF0ABD3E)
    val SemanticSuccess50 = Color(0xFFE7F8EC)
    private val SemanticSuccess75 = Color(0xFFCBF1D6)
    private val SemanticSuccess100 = Color(0xFFB3EBC3)
    private val SemanticSuccess200 = Color(0xFF8EE1A6)
    private val SemanticSuccess300 = Color(0xFF5BD37E)
    private val SemanticSuccess400 = Color(0xFF3BCA65)
    private val SemanticSuccess600 = Color(0xFF09AC38)
    val SemanticSuccess700 = Color(0xFF07862C)
    private val SemanticSuccess800 = Color(0xFF066822)
    private val SemanticSuccess900 = Color(0xFF044F1A)

    private val AuxBlue500 = Color(0xFF5493F8)
    private val AuxBlue50 = Color(0xFFEEF4FE)
    private val AuxBlue75 = Color(0xFFE7F0FE)
    private val AuxBlue100 = Color(0xFFCADEFD)
    private val AuxBlue200 = Color(0xFFB0CDFC)
    private val AuxBlue300 = Color(0xFF8CB7FA)
    private val AuxBlue400 = Color(0xFF76A9F9)
    private val AuxBlue600 = Color(0xFF4C86E2)
    private val AuxBlue700 = Color(0xFF3C68B0)
    private val AuxBlue800 = Color(0xFF2E5188)
    private val AuxBlue900 = Color(0xFF233E68)

    private val AuxOrange500 = Color(0xFFFC4C02)
    private val AuxOrange50 = Color(0xFFFFEDE6)
    private val AuxOrange75 = Color(0xFFFFE6DB)
    private val AuxOrange100 = Color(0xFFFEC8B1)
    private val AuxOrange200 = Color(0xFFFEAD8B)
    private val AuxOrange300 = Color(0xFFFD8755)
    private val AuxOrange400 = Color(0xFFFD7035)
    private val AuxOrange600 = Color(0xFFE54502)
    private val AuxOrange700 = Color(0xFFB33601)
    private val AuxOrange800 = Color(0xFF8B2A01)
    private val AuxOrange900 = Color(0xFF6A2001)

    private val LightBadgeBackgroundColor = Color(0xFFFFFFFF)
    /**
     * Object properties initialise in textual order. This works only because Primary500 is
     * declared above. If it moved below this line, this would read a not-yet-initialised value.
     */
    private val LightBadgeContentColor = Primary500

    val Black = Color(0xFF000000)
    val Black1 = Color(0xFF3B3B3E)
    /**
     * Alpha 0x1A is 26 of 255, so this is black at about 10% opacity.
     */
    private val BlackCustom = Color(0x1A000000)
    /**
     * Alpha 00 makes this fully transparent whatever its RGB bytes are.
     */
    val Transparent = Color(0x00FFFFFF)
    private val pinkAlternative = Color(0xFFFEF4FD)
}
