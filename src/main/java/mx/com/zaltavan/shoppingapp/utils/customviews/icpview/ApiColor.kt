/*
 * Converts hex color text into Android color ints; colorWithHexString parses it through
 * intFromHexString, keeps the low three bytes as red, green and blue, and applies the given alpha
 * fraction.
 */
package mx.com.zaltavan.shoppingapp.utils.customviews.icpview

import android.graphics.Color

class ApiColor {

    fun intFromHexString(hexStr: String): Int {
        val hex = hexStr.trim().replace("#", "")
        // Eight digits are tried before six, and text with no leading match, such as "zz", yields
        // 0.
        val hexWithAlpha = Regex("^([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6})").find(hex)?.value ?: "000000"
        // Parsed as Long so that 8-digit values above 0x7FFFFFFF don't overflow
        return hexWithAlpha.toLong(16).toInt()
    }

    fun colorWithHexString(hexString: String, alpha: Float): Int {
        val rgbValues = intFromHexString(hexString)
        return Color.argb(
            (alpha * 0xFF).toInt(),
            ((rgbValues shr 0x10 and 0xFF) / 255f * 0xFF).toInt(),
            ((rgbValues shr 0x8 and 0xFF) / 255f * 0xFF).toInt(),
            ((rgbValues and 0xFF) / 255f * 0xFF).toInt()
        )
    }
}
