package com.telrofen.welcome_sdk.data.remote.beans

import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * The server's reply to a document signing request, read as JSON.
 */
class ResponseBean(val json: JSONObject) {
    val token: String? get() = json.optString("token").ifEmpty { null }
    val secondaryToken: String? get() = json.optString("secondaryToken").ifEmpty { null }

    companion object : JsonParser<ResponseBean> {
        override fun parse(body: ResponseBody): ResponseBean = ResponseBean(JSONObject(body.string()))
    }
}
