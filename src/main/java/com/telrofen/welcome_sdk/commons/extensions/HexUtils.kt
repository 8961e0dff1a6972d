/*
 * Joins bytes as two-digit lowercase hex, so [10, -1] becomes 0aff.
 */
package com.telrofen.welcome_sdk.commons.extensions

fun ByteArray.bytesToHex(): String = joinToString("", transform = ByteHexFormatter)
