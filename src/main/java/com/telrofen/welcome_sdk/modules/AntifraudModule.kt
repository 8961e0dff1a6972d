package com.telrofen.welcome_sdk.modules

import androidx.compose.runtime.internal.StabilityInferred
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException

@StabilityInferred(parameters = 0)
class AntifraudModule : BaseModule(Modules.ANTIFRAUD) {
    // This module places no requirements on the rest of the flow.
    @Throws(ModuleConfigurationException::class)
    override fun verifyConfiguration(list: List<@JvmSuppressWildcards Modules>) {
    }
}
