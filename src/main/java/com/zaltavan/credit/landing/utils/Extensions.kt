/*
 * Helpers for the credit landing screen: card-number grouping, view visibility, email and
 * full-name checks, label lookup in a credit-data result, and error logging. JvmName duplicates
 * expose the same logic to Java under distinct names.
 */
package com.zaltavan.credit.landing.utils

import android.content.Context
import android.util.Log
import android.util.Patterns
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import mx.com.zaltavan.features.credit.landing.R
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCreditDataDto

fun TextInputEditText.textToString() = this.text.toString().trim()

fun String.formatToCardNumber(): String {
    // Puts a space after every four characters except at the end, so "12345678" becomes "1234
    // 5678".
    return this.replace(Regex(".{4}(?!$)"), "$0 ")
}

inline var View.visible: Boolean
    get() = this.visibility == View.VISIBLE
    set(value) {
        // Hiding uses GONE, so an INVISIBLE view also reads as not visible.
        visibility = if (value) View.VISIBLE
        else View.GONE
    }

@JvmName("setVisibleExt")
fun View.setVisible(visible: Boolean) {
    this.visible = visible
}

@JvmName("setVisibleOf")
fun setVisible(view: View, visible: Boolean) {
    view.visible = visible
}

@JvmName("getVisibleExt")
fun View.getVisible(): Boolean = visible

fun String.isValidEmail() = Patterns.EMAIL_ADDRESS.matcher(this).matches()

@JvmName("isValidEmailOf")
fun isValidEmail(email: String) = email.isValidEmail()
/**
 * Needs two or more words separated by single spaces, with no character tripled: "Ana Ruiz"
 * passes, "Annna Ruiz" fails.
 */
fun String.isValidFullName() = "(?!.*(\\S)\\1\\1)^\\S+( \\S+)+".toRegex().matches(this)

/**
 * Gives an empty string for a non-Success result, null data or labels, no matching key, or a null
 * value.
 */
fun findLabel(request: Result<SelCreditDataDto?>, key: String): String {
    return if (request is Result.Success) {
        var label: String = ""
        request.data?.labels?.let {
            label = (it.find { candidate ->
                candidate.key == key
            }?.value ?: "")
        }
        label
    } else ""
}

@JvmName("findLabelOf")
fun Result<SelCreditDataDto?>.findLabel(id: String): String = findLabel(this, id)

internal fun Context.logByException(e: Exception) {
    val exceptionMessage = e.message ?: getString(R.string.common_unknown_error)
    Log.e(this::class.java.simpleName, exceptionMessage)
}

internal fun Context.logByCaller(caller: Int) {
    val callerMessage = getString(caller)
    Log.e(this::class.java.simpleName, callerMessage)
}
