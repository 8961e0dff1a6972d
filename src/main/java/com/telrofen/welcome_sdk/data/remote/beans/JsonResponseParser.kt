package com.telrofen.welcome_sdk.data.remote.beans

import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * A server response body read as JSON.
 */
class JsonResponseParser(val json: JSONObject) {
    companion object {
        @JvmStatic
        fun parse(body: ResponseBody): JsonResponseParser = JsonResponseParser(JSONObject(body.string()))
    }
}
