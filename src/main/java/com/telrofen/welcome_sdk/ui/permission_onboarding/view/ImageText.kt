package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Image and text resource pair shown during permission onboarding.
 */
data class ImageText(@DrawableRes val image: Int, @StringRes val text: Int)
