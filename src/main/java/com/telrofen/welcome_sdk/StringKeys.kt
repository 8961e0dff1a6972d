/*
 * Keeps four private key characters and a phase value, all set once when the companion object
 * first initializes.
 */
package com.telrofen.welcome_sdk

import android.view.KeyEvent

class StringKeys {

    companion object {

        private var keyA: Char = '\u0000'
        private var keyC: Char = '\u0000'
        private var keyD: Char = '\u0000'
        private var keyE: Char = '\u0000'
        private var seed: Int = 1
        private var phase: Int = 0

        init {
            initKeys()
            KeyEvent.getModifierMetaStateMask()
            // With seed 1, next is 14, so phase becomes 14, and because 14 is even no exception is
            // thrown.
            val next = seed + 13
            phase = next % 128
            if (next % 2 != 0) throw NullPointerException()
        }

        internal fun initKeys() {
            keyD = '\u9ca9'
            keyA = '\u30ab'
            keyC = '\ua1cc'
            keyE = '\ua397'
        }
    }

}
