package mx.com.mitedor.shoppingapp.myaccount.deliveryaddresses.addedit

import android.text.InputFilter
import android.text.Spanned

class LettersOnlyInputFilter : InputFilter {
    /**
     * This matches one character at a time: ASCII letters, the À-ÿ range, or a space. Digits are
     * never allowed.
     */
    private val allowedPattern = "[a-zA-ZÀ-ÿ ]".toRegex()

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val filtered = StringBuilder()

        for (i in start until end) {
            val char = source[i]
            if (allowedPattern.matches(char.toString())) {
                filtered.append(char)
            }
        }

        // Returning null keeps the input as typed. Otherwise only the allowed characters are
        // inserted, so pasting "Ana3" gives "Ana".
        return if (filtered.length == end - start) {
            null // The input is valid, return null to accept it
        } else {
            filtered // The input contains invalid characters, return the filtered characters
        }
    }
}
