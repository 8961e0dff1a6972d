package com.telrofen.welcome_sdk.listeners

import com.telrofen.welcome_sdk.data.local.Region

/**
 * Receives the regions the SDK can run in.
 */
interface FetchRegionsListener {
    fun onRegionsFetched(regions: List<Region>?)

    fun onError(error: Throwable)
}
