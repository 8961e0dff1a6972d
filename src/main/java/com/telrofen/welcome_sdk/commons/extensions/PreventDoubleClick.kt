package com.telrofen.welcome_sdk.commons.extensions

import android.view.View

private const val DOUBLE_CLICK_WINDOW_MS = 1000L

/** Takes the view's clicks away for a moment, so a second quick tap does nothing. */
fun View.preventDoubleClick() {
    isClickable = false
    postDelayed({ isClickable = true }, DOUBLE_CLICK_WINDOW_MS)
}
