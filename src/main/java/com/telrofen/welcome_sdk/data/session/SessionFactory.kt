/*
 * Creates a KeyConfig and wraps a given one in a CipherWrapper. Each call moves a companion
 * counter modulo 128: createSession reads seedA and writes seed, and wrapSession reads seed and
 * writes seedA.
 */
package com.telrofen.welcome_sdk.data.session

import com.telrofen.welcome_sdk.commons.annotations.ProvidedScope

class SessionFactory {

    @ProvidedScope
    fun createSession(): KeyConfig {
        val current = seedA
        val keyConfig = KeyConfig()
        val next = (current + 93) % 128
        seed = next
        return keyConfig
    }

    @ProvidedScope
    fun wrapSession(keyConfig: KeyConfig): CipherWrapper {
        val current = seed
        val step = current + 3
        val cipherWrapper = CipherWrapper(keyConfig)
        val next = step % 128
        seedA = next
        // After createSession from seedA 0, seed is 93, so step is 96 (even), the wrapper is
        // returned and seedA becomes 96.
        if (step % 2 == 0) return cipherWrapper
        throw NullPointerException()
    }

    companion object {
        private var seedA = 0
        private var seed = 1
    }
}
