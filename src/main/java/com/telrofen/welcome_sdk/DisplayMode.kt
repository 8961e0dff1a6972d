package com.telrofen.welcome_sdk

import androidx.annotation.Keep
import com.telrofen.welcome_sdk.commons.theme.DisplayModeSerializer
import kotlinx.serialization.Serializable

/**
 * Display mode of a theme: light, dark, or following the system setting.
 */
@Keep
@Serializable(with = DisplayModeSerializer::class)
enum class DisplayMode {
    LIGHT, DARK, SYSTEM;
}
