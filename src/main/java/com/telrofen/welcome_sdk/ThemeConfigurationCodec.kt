package com.telrofen.welcome_sdk

import com.google.gson.Gson

/** Turns a [ThemeConfiguration] into the one string PreferenceStore keeps, and back. */
object ThemeConfigurationCodec {
    private val gson = Gson()

    @JvmStatic
    fun encode(configuration: ThemeConfiguration?): String? = configuration?.let { gson.toJson(it) }

    @JvmStatic
    fun decode(value: String?): ThemeConfiguration? = value?.let { gson.fromJson(it, ThemeConfiguration::class.java) }
}
