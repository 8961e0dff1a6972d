package com.telrofen.welcome_sdk.data.remote.beans

import com.telrofen.welcome_sdk.data.local.Region

/** The regions the server offers the SDK. */
class RegionsBean(private val regions: List<Region>?) {
    fun getRegions(): List<Region>? = regions
}
