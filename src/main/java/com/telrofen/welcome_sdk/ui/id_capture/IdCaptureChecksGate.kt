package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.commons.FeatureFlags
import com.telrofen.welcome_sdk.commons.statsig.StatsigFeature

object IdCaptureChecksGate {

    @JvmStatic
    fun useBarcodeAndTextReadabilityAlgorithm(): Boolean {
        val nativeAlgorithmFlag = FeatureFlags.isEnabled(FeatureFlags.FeatureFlag.READABILITY_ALGORITHM)

        // The Statsig gate is only consulted when the local flag is off.
        return nativeAlgorithmFlag || StatsigFeature.ReadabilityAlgorithm.isAvailable()
    }

    @JvmStatic
    fun isIdIouCheckEnabled(): Boolean {
        return StatsigFeature.IdIouCheck.isAvailable()
    }
}
