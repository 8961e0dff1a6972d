/*
 * TextView helpers that resolve resources through the view's own context: one sets a color, the
 * other shows underlined text.
 */
package com.telrofen.welcome_sdk.commons.extensions

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

fun TextView.setUnderlinedText(@StringRes stringRes: Int) {
    text = SpannableString(context.getString(stringRes)).apply {
        // The span runs from 0 to the string's length, so every character is underlined.
        setSpan(UnderlineSpan(), 0, length, 0)
    }
}
