package com.telrofen.welcome_sdk.data.remote.beans

/** The capture settings the SDK keeps between sessions. */
class ConfigBean(
    val limit: Int,
    val threshold: Int,
    val timeout: Int,
    val retries: Int,
    val interval: Int,
    val enabled: Boolean,
    val mode: String?,
) {
    companion object {
        // Reads the enabled flag for PreferenceStore.saveConfig.
        @JvmStatic
        fun dispatch(args: Array<Any?>, key: Int, keyNegated: Int, hash: Int): Any? =
            (args[0] as ConfigBean).enabled
    }
}
