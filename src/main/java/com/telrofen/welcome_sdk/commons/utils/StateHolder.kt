/*
 * Only private state: on class load the companion init sets stateFlagB to (0 + 13) % 128 = 13.
 */
package com.telrofen.welcome_sdk.commons.utils

class StateHolder private constructor() {
    companion object {
        private var stateFlagA: Int = 0
        private var stateFlagB: Int = 0

        init {
            stateFlagB = 1
            StateHolder()
            stateFlagB = (stateFlagA + 13) % 128
        }
    }
}
