package com.telrofen.welcome_sdk.ui.dynamic_forms

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

/** Shows the typed phone number formatted as you type for [regionCode]; the answer keeps the raw text. */
class PhoneNumberVisualTransformation(
    private val regionCode: String,
    private val phoneNumberUtil: PhoneNumberUtil,
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val formatter = phoneNumberUtil.getAsYouTypeFormatter(regionCode)
        var formatted = ""
        text.text.forEach { formatted = formatter.inputDigit(it) }
        return TransformedText(AnnotatedString(formatted), DigitOffsetMapping(text.text, formatted))
    }

    /** Maps cursor positions between the raw and formatted text by counting the digits before them. */
    private class DigitOffsetMapping(private val raw: String, private val formatted: String) : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int = afterDigits(formatted, raw.take(offset).count { it.isDigit() })

        override fun transformedToOriginal(offset: Int): Int = afterDigits(raw, formatted.take(offset).count { it.isDigit() })

        /** The position just after the [digits]th digit of [text]: 0 for none, its end when it holds fewer. */
        private fun afterDigits(text: String, digits: Int): Int {
            if (digits == 0) return 0
            var seen = 0
            text.forEachIndexed { index, c -> if (c.isDigit() && ++seen == digits) return index + 1 }
            return text.length
        }
    }
}
