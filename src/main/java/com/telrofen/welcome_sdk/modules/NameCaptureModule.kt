package com.telrofen.welcome_sdk.modules

import androidx.compose.runtime.internal.StabilityInferred
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException

@StabilityInferred(parameters = 0)
class NameCaptureModule : BaseModule(Modules.NAME_CAPTURE) {
    @Throws(ModuleConfigurationException::class)
    override fun verifyConfiguration(list: List<@JvmSuppressWildcards Modules>) {
        verifyAddAndProcessDataNotAfterApprove(list)
    }
}
