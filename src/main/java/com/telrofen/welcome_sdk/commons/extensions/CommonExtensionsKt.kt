/*
 * Holds two string helpers: a guard that runs a callback only for text that is not blank, and a
 * parser that turns hex text into bytes. Both update the shared checkState and checkTurn counters,
 * and no result depends on them.
 */
package com.telrofen.welcome_sdk.commons.extensions

/** Runs [block] with this string when it is neither null nor blank. */
internal fun String?.ifValid(block: (String) -> Unit): Unit? {
    var text = this
    if (text != null) {
        val notBlank: Int
        if (!text.isBlank()) {
            checkState = (checkTurn + 67) % 128
            notBlank = 1
        } else {
            checkTurn = (checkState + 107) % 128
            notBlank = 0
        }
        if ((notBlank xor 1) != 1) {
            checkTurn = (checkState + 53) % 128
        } else {
            // Blank text is treated the same as null, so block is skipped and the call returns
            // null. It returns Unit only when block ran.
            text = null
        }
        if (text != null) {
            block(text)
            return Unit
        }
    }
    return null
}

internal fun String.hexToBytes(): ByteArray {
    // Splits the text into two-digit pairs, so "0aff" gives 10 and -1, because 255 wraps when cast
    // to a byte. An odd trailing digit is parsed alone, and a non-hex digit throws
    // NumberFormatException.
    val iterable = chunked(2)
    val destination = ArrayList<Byte>(iterable.size)
    for (item in iterable) {
        checkState = (checkTurn + 53) % 128
        destination.add(item.toInt(16).toByte())
        checkState = (checkTurn + 41) % 128
    }
    return destination.toByteArray()
}

private var checkState = 1
private var checkTurn = 0
