/*
 * Identity Boolean function; as an Rx filter it keeps only true values.
 */
package com.telrofen.welcome_sdk.commons

/**
 * The object itself is the function, so it can be passed directly wherever a (Boolean) -> Boolean
 * is expected.
 */
internal object BooleanPassThrough : (Boolean) -> Boolean {
    override fun invoke(value: Boolean) = value
}
