/*
 * Holds a geolocation outcome: the code and optional error go to BaseResult, while address fields
 * and coordinates are public Java fields that default to null and 0.0.
 */
package com.telrofen.welcome_sdk.results

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.telrofen.welcome_sdk.IncodeWelcome

/**
 * Result for Geolocation
 */
@Keep
@StabilityInferred(parameters = 0)
class GeolocationResult @JvmOverloads constructor(resultCode: ResultCode, e: Throwable? = null, @JvmField val addressFields: IncodeWelcome.AddressFields? = null, @JvmField val latitude: Double = 0.0, @JvmField val longitude: Double = 0.0) :
    BaseResult(resultCode, e) {

    /**
     * Prints only the geolocation fields and leaves out resultCode and the error.
     */
    override fun toString(): String {
        return "GeolocationResult{" +
                "addressFields=" + addressFields +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}'
    }
}
