/*
 * Reads a flag from a possibly null bundle, defaulting to true.
 */
package com.telrofen.welcome_sdk.commons.extensions

import android.os.Bundle

fun Bundle?.getBooleanOrTrue(key: String): Boolean =
    this?.getBoolean(key, true) ?: true
