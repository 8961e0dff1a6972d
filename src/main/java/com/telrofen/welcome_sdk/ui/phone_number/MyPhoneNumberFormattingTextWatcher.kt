package com.telrofen.welcome_sdk.ui.phone_number

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import io.michaelrocks.libphonenumber.android.AsYouTypeFormatter
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale

/**
 * Formats a phone number while it is typed, using libphonenumber's [AsYouTypeFormatter]
 * for the given country.
 */
class MyPhoneNumberFormattingTextWatcher(
    context: Context,
    countryCode: String? = Locale.getDefault().country
) : TextWatcher {
    private val phoneNumberUtil: PhoneNumberUtil
    private val formatter: AsYouTypeFormatter
    private var formatting = false

    private var suppressed = false

    init {
        if (countryCode != null) {
            phoneNumberUtil = PhoneNumberUtil.createInstance(context)
            formatter = phoneNumberUtil.getAsYouTypeFormatter(countryCode)
        } else {
            throw IllegalArgumentException("")
        }
    }

    private var typing = false

    override fun beforeTextChanged(
        sequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        if (formatting) return
        // Make sure this is the result of typing a number, and not deleting a format character, in which case we should
        // just suppress formatting
        if (suppressed) return
        if (count > 0) {
            if (containsNonSeparator(sequence, start, count)) {
                // Clear the formatter
                resetFormatter()
            }
        }
    }

    override fun onTextChanged(
        sequence: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        if (formatting) return
        if (suppressed) return
        if (count > 0) {
            if (containsNonSeparator(sequence, start, count)) {
                // Clear the formatter
                resetFormatter()
            }
        }
    }

    @Synchronized
    override fun afterTextChanged(editable: Editable) {
        // Formatting stays suppressed until the text is down to a single character
        if (suppressed) {
            suppressed = editable.length != 1
            return
        }
        if (formatting) return
        val formatted = formatInput(editable, Selection.getSelectionEnd(editable))
        if (formatted != null) {
            val lastCharIndex = formatter.rememberedPosition
            formatting = true
            editable.replace(0, editable.length, formatted, 0, formatted.length)
            // Only move the cursor when the text now matches the formatted number
            if (formatted == editable.toString()) {
                Selection.setSelection(editable, lastCharIndex)
            }
        }
        formatting = false
    }

    /**
     * Feeds every non-separator character to the formatter, remembering the position
     * of the digit just before the cursor.
     */
    private fun formatInput(text: CharSequence, cursor: Int): String? {
        val cursorIndex = cursor - 1
        formatter.clear()
        var formatted: String? = null
        var lastNonSeparator = '\u0000'
        var hasCursor = false
        for (i in text.indices) {
            val nextChar = text[i]
            if (PhoneNumberUtils.isNonSeparator(nextChar)) {
                if (lastNonSeparator != '\u0000') {
                    formatted = formatDigit(lastNonSeparator, hasCursor)
                    hasCursor = false
                }
                lastNonSeparator = nextChar
            }
            if (i == cursorIndex) {
                hasCursor = true
            }
        }
        if (lastNonSeparator != '\u0000') {
            formatted = formatDigit(lastNonSeparator, hasCursor)
        }
        return formatted
    }

    private fun formatDigit(nextChar: Char, rememberPosition: Boolean): String {
        if (rememberPosition) {
            return formatter.inputDigitAndRememberPosition(nextChar)
        } else {
            return formatter.inputDigit(nextChar)
        }
    }

    private fun resetFormatter() {
        this.suppressed = true
        formatter.clear()
    }

    companion object {
        /**
         * Checks whether the character sequence, starting at start and continuing for count characters, contains any
         * separator characters (according to the PhoneNumberUtils class), returning true as soon as it finds one.
         */
        private fun containsNonSeparator(sequence: CharSequence, start: Int, count: Int): Boolean {
            val end = start + count
            for (i in start..<end) {
                val c = sequence[i]
                if (!PhoneNumberUtils.isNonSeparator(c)) {
                    return true
                }
            }
            return false
        }
    }
}
