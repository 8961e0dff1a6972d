package com.telrofen.welcome_sdk.commons.httpinterceptors

import java.security.SecureRandom

/** Random material for the SDK's encryption (IVs). */
object E2eCrypto {
    private val random = SecureRandom()

    @JvmStatic
    fun randomBytes(size: Int): ByteArray = ByteArray(size).also { random.nextBytes(it) }
}
