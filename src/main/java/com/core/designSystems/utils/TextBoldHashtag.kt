/*
 * Turns a string into styled text in which everything from the last '#' to the end is bold; text
 * with no '#' comes back unstyled.
 */
package com.core.designSystems.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

fun String.highlightLastHashtag(): AnnotatedString {
    val lastHashtagIndex = this.lastIndexOf('#')
    return buildAnnotatedString {
        // For "a #b #c" the last '#' is at index 5, so "a #b " stays plain and "#c" is bold.
        if (lastHashtagIndex != -1) {
            append(this@highlightLastHashtag.substring(0, lastHashtagIndex))

            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(this@highlightLastHashtag.substring(lastHashtagIndex))
            }
        } else {
            append(this@highlightLastHashtag)
        }
    }
}
