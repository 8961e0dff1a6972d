package com.telrofen.welcome_sdk.commons.utils

import android.content.Context

/** Resource helpers of the results screens. */
object ResourceUtils {
    /** The string resource named [prefix] + [key] (the server's key or value), or [key] itself when there is none. */
    @JvmStatic
    fun getTranslatedString(context: Context, prefix: String, key: String): String {
        val id = context.resources.getIdentifier(prefix + key, "string", context.packageName)
        return if (id != 0) context.getString(id) else key
    }
}
