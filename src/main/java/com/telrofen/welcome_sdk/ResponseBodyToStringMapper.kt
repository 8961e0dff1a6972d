package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.utils.CipherUtils
import okhttp3.ResponseBody

/**
 * Ignores the response body and yields the prepared text after handing it to [CipherUtils.setSdkKey].
 */
internal class ResponseBodyToStringMapper(private var text: String) : (ResponseBody) -> String {
    override fun invoke(body: ResponseBody): String {
        return extractText(body)
    }

    private fun extractText(body: ResponseBody): String {
        CipherUtils.setSdkKey(text)
        return text
    }
}
