package com.telrofen.welcome_sdk.data.remote.beans

import okhttp3.ResponseBody
import org.json.JSONObject

/** The server's reply listing the documents to sign or signed, read as JSON. */
class PageResult(val json: JSONObject) {
    companion object : JsonParser<PageResult> {
        override fun parse(body: ResponseBody): PageResult = PageResult(JSONObject(body.string()))
    }
}
