package com.telrofen.welcome_sdk

/**
 * Handles internal configuration by setting the feature configuration.
 */
internal class FeatureConfigSetter(
    private val welcome: IncodeWelcome
) : Function1<Map<String, Boolean>, Unit> {

    companion object {
        private var stateA = 1
        private var stateD = 0
    }

    /**
     * Sets the feature configuration.
     * @param featureConfig Map of feature flags.
     */
    override fun invoke(featureConfig: Map<String, Boolean>) {
        stateA = (stateD + 93) % 128
        applyFeatureConfig(featureConfig)
        var i = stateA + 13
        stateD = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }

    private fun applyFeatureConfig(map: Map<String, Boolean>) {
        stateD = (stateA + 5) % 128
        welcome.internalConfig.featureConfig = map
        var l = stateD + 53
        stateA = l % 128
    }

}
