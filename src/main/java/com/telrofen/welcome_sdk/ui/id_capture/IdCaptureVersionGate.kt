/*
 * Decides whether ID capture uses its V2 flow. The disable flag overrides everything else. After
 * that, either the force flag or the remote gate must allow V2, and the camera dependency must
 * also be present.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.commons.FeatureFlags
import com.telrofen.welcome_sdk.commons.statsig.StatsigFeature
import com.telrofen.welcome_sdk.ui.camera.IncodeCameraProvider

object IdCaptureVersionGate {

    @JvmStatic
    fun useV2(): Boolean {
        if (FeatureFlags.isEnabled(FeatureFlags.Flag.ID_CAPTURE_V2_DISABLED)) return false
        // The force flag bypasses the remote gate but not the camera check below.
        if (!FeatureFlags.isEnabled(FeatureFlags.Flag.ID_CAPTURE_V2_FORCED) &&
            !StatsigFeature.Gate.FRAMEWORK_V2.isAvailable()
        ) return false
        return IncodeCameraProvider.doesCameraDependencyExist()
    }
}
