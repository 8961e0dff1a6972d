/*
 * Maps an input string to an observable request, keyed by its SHA-1 hex digest, whose emissions
 * are all replaced by that digest. The HealthApiClient is obtained fresh on every call, using the
 * stored key.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.utils.CipherUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import okhttp3.ResponseBody

/**
 * Passes the input through [CipherUtils.sha1Hex], requests it through [HealthApiClient]
 * and maps every response to the transformed value.
 */
internal class RemoteFetchMapper(private var key: String) : (String) -> ObservableSource<out String> {

    override fun invoke(s: String): ObservableSource<out String> {
        return createRequest(s)
    }

    private fun createRequest(s: String): ObservableSource<out String> {
        val digest: String = CipherUtils.sha1Hex(s)
        // obtainInstance gets the key in a one-element array plus three ints, and its result is
        // cast to HealthApiClient.
        val observable: Observable<ResponseBody> =
            (HealthApiClient.obtainInstance(arrayOf<Any>(key), -298659369, 298659369, System.currentTimeMillis().toInt()) as HealthApiClient).fetchHealth(digest)
        val function: (ResponseBody) -> String = ResponseBodyToStringMapper(digest)
        // Rx map applies the mapper to each emitted body, and fetch errors pass downstream
        // unchanged.
        return observable.map { `it` -> applyMapper(function, `it`) }
    }

    companion object {
        private var sIndex = 1
        private var sTemp = 0
        private fun applyMapper(function: (ResponseBody) -> String, body: ResponseBody): String {
            sIndex = (sTemp + 13) % 128
            val string: String = function(body)
            sIndex = (sTemp + 55) % 128
            return string
        }
    }
}
