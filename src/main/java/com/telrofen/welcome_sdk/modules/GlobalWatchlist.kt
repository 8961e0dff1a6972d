package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep

/** Checks the user against the global watchlists. */
@Keep
class GlobalWatchlist : BaseModule(Modules.WATCHLIST)
