/*
 * Null-tolerant boolean checks, where null counts as neither true nor false.
 */
package com.telrofen.welcome_sdk.commons.extensions

inline val Boolean?.isTrue: Boolean
    get() {
        return this == true
    }

inline val Boolean?.isFalse: Boolean
    get() {
        return this == false
    }
