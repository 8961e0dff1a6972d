package com.zaldenex.sdk.android.util

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object Utils {
    private const val URL_ENCODING_TF = "UTF-8"

    /**
     * Appends a single param to the provided url parameters and returns the result
     *
     * @param urlParams the current url params, must not be null
     * @param param     the param to add
     * @param value     the value of the param to add
     * @return the updated url params
     */
    private fun addUrlParam(urlParams: String, param: String, value: String): String {
        // Only the value is encoded; the param name is appended as given.
        val encodedValue = URLEncoder.encode(value, URL_ENCODING_TF)

        val paramToInject: String
        paramToInject = if (0 < urlParams.length) {
            // there are already url params being injected so add this new one with the & prefix
            "&$param=$encodedValue"
        } else {
            // this is the first param being injected so don't add the & prefix
            "$param=$encodedValue"
        }

        return urlParams + paramToInject
    }

    /**
     * Builds a url parameters String from the input list of key/value strings
     *
     * @param keyValueStringPairs a List of key/value pairs, must not be null
     * @return the list as url parameter String
     */
    @Throws(UnsupportedEncodingException::class)
    fun buildUrlParams(keyValueStringPairs: List<Pair<String, String?>>): String {
        var params = ""
        for (paramValue in keyValueStringPairs) {
            val value = paramValue.second

            // Null values are dropped entirely, but an empty string is still emitted. For example
            // [("a","1"),("b",null),("c","")] gives "a=1&c=".
            if (null != value) {
                params = addUrlParam(params, paramValue.first, value)
            }
        }
        return params
    }

    private val originPattern = Regex("^(https?://[^/?#]+)")
    /**
     * Parses the first instance of an URL's origin.
     *
     * @param url the url string to parse
     * @return the parsed origin, null if no match
     */
    @JvmStatic
    fun parseOriginFromUrl(url: String): String? {
        val result = originPattern.find(url)
        return result?.groups?.get(1)?.value
    }
}
