package com.telrofen.welcome_sdk.listeners

/**
 * Takes two values and returns nothing.
 */
fun interface BiConsumer<T, U> {
    fun accept(t: T, u: U)
}
