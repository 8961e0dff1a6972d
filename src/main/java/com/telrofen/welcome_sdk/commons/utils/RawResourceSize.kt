package com.telrofen.welcome_sdk.commons.utils

import android.content.Context

/** Size in MB of a raw resource (a model file): args are the context and the resource id. */
internal object RawResourceSize {
    @Suppress("UNUSED_PARAMETER")
    fun getSizeMb(args: Array<Any?>, first: Int, second: Int, resId: Int): Any {
        val context = args[0] as Context
        return context.resources.openRawResourceFd(args[1] as Int).use { it.length / (1024.0 * 1024.0) }
    }
}
