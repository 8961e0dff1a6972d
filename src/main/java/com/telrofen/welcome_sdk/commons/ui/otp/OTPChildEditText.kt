/*
 * Provides a numeric input field whose typed characters stay invisible: transparent text, no
 * cursor and no background. The caret is kept at the end of the text. Each constructor runs the
 * same configuration.
 */
package com.telrofen.welcome_sdk.commons.ui.otp

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Edit Text with transparent text and no background.
 */
internal class OTPChildEditText : AppCompatEditText {
    constructor(context: Context) : super(context) {
        configureEditText(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        configureEditText(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        configureEditText(context)
    }

    private fun configureEditText(context: Context) {
        setCursorVisible(false)
        setTextColor(context.resources.getColor(android.R.color.transparent))
        setBackgroundDrawable(null)
        // The signed flag lets the keyboard offer a minus sign on top of digits.
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        setSelectAllOnFocus(false)
        setTextIsSelectable(false)
    }

    // Keeps the selection at the end of the text.
    public override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // For example, with text "12", a tap that puts the caret at 0 calls setSelection(2, 2).
        // That call re-enters here with (2, 2), which passes through to super. Null text goes
        // straight to super.
        val text = text
        if (text != null) {
            if (selStart != text.length || selEnd != text.length) {
                setSelection(text.length, text.length)
                return
            }
        }

        super.onSelectionChanged(selStart, selEnd)
    }
}
