package com.telrofen.welcome_sdk.commons.extensions

import android.view.View

/** Shows the view, or removes it from the layout. */
fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}
