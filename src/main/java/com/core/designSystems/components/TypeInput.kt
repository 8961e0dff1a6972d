package com.core.designSystems.components

import androidx.annotation.DrawableRes

/**
 * BaseInput kinds: the label shown when focused, the placeholder, and the trailing icon
 * (PASSWORD's shows or hides the text).
 */
enum class TypeInput(
    val textFocused: String,
    val textBackground: String,
    @DrawableRes val inputIcon: Int?
) {
    TEXTFIELD("", "", null),
    PASSWORD("Contraseña", "Contraseña", android.R.drawable.ic_menu_view)
}
