/*
 * Adds the Modifier built by block only when condition holds. block runs on a fresh empty
 * Modifier, not on the receiver, and its result is appended with then.
 */
package com.telrofen.welcome_sdk.commons.extensions

import androidx.compose.ui.Modifier

private var branchTurn = 0
private var branchStep = 1
internal fun Modifier.thenIf(
    condition: Boolean,
    block: Modifier.() -> Modifier,
): Modifier {
    branchStep = (branchTurn + 11) % 128
    if (!condition) {
        branchTurn = (branchStep + 11) % 128
        return this
    }
    val i = branchStep + 39
    branchTurn = i % 128
    if (i % 2 != 0) {
        val result = this.then(block(Modifier))
        58 / 0
        return result
    }
    return this.then(block(Modifier))
}
