package com.telrofen.welcome_sdk

import androidx.annotation.Keep

/**
 * The look the app gives the SDK's screens through [CommonConfig]; callers only pass it along.
 */
@Keep
class ThemeConfiguration
