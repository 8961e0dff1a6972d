package com.telrofen.welcome_sdk.modules

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class TaxIdValidationModule : BaseModule(Modules.TAX_ID_VALIDATION)
