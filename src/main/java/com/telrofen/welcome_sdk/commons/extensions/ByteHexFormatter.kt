package com.telrofen.welcome_sdk.commons.extensions

/**
 * Formats a byte as two lowercase hex digits.
 */
internal val ByteHexFormatter: (Byte) -> CharSequence = { value ->
    value.toUByte().toUInt().toString(16).padStart(2, '0')
}
