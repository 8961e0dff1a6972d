package com.telrofen.welcome_sdk.modules

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class IncodeWatchlistModule : BaseModule(Modules.INCODE_WATCHLIST)
