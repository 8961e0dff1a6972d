// Stand-in for the Statsig feature-gate SDK (not served): never initialized online; overridden gates are kept locally.
package com.statsig.androidsdk

object Statsig {
    private val gateOverrides = mutableMapOf<String, Boolean>()

    @JvmStatic
    fun isInitialized(): Boolean = false

    @JvmStatic
    fun overrideGate(gateName: String, value: Boolean) {
        gateOverrides[gateName] = value
    }
}
