package com.telrofen.welcome_sdk.commons.utils

/** String helpers of the SDK. */
object StringUtils {
    @JvmStatic
    fun isBlank(value: CharSequence?): Boolean = value.isNullOrBlank()

    @JvmStatic
    fun isNotBlank(value: CharSequence?): Boolean = !isBlank(value)

    /** The URL with one "/" at its end. */
    @JvmStatic
    fun addTrailingSlash(url: String): String = if (url.endsWith("/")) url else "$url/"

    /** The non-blank parts joined by [delimiter]. */
    @JvmStatic
    fun joinNonBlankStringArray(parts: Array<String?>, delimiter: String): String =
        parts.filter { isNotBlank(it) }.joinToString(delimiter)
}
