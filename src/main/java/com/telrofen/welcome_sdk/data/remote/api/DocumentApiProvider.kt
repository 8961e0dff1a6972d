/*
 * Returns a new DocumentApi from ApiClient on each call and advances two modulo-128 counters each
 * time.
 */
package com.telrofen.welcome_sdk.data.remote.api

object DocumentApiProvider {

    private var sequenceIndex: Int = 1
    private var cachedIndex: Int = (sequenceIndex + 115) % 128

    @JvmStatic
    fun getDocumentApi(): DocumentApi {
        sequenceIndex = (cachedIndex + 115) % 128
        val api = ApiClient.createApi()
        // cachedIndex starts at 116 and stays even, so i is always even. For example, the first
        // call gives 103 + 37 = 140.
        val i = sequenceIndex + 37
        cachedIndex = i % 128
        // Throws when the counter sum is odd.
        return if (i % 2 == 0) api else throw NullPointerException()
    }
}
