/*
 * Adapts a RegionsBean callback to FetchRegionsListener by passing the bean's regions to
 * onRegionsFetched, and does nothing when the listener is null.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.remote.beans.RegionsBean
import com.telrofen.welcome_sdk.listeners.FetchRegionsListener

internal class RegionsFetchedNotifier(private val listener: FetchRegionsListener?) : (RegionsBean) -> Unit {
    override fun invoke(regionsBean: RegionsBean) {
        notifyRegions(regionsBean)
    }

    private fun notifyRegions(regionsBean: RegionsBean) {
        listener?.onRegionsFetched(regionsBean.getRegions())
    }
}
