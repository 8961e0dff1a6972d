package com.telrofen.welcome_sdk.data.remote.beans

import okhttp3.ResponseBody
import org.json.JSONObject

/** The server's reply to a document upload URL request, read as JSON. */
class Photo(val json: JSONObject) {
    companion object : JsonParser<Photo> {
        override fun parse(body: ResponseBody): Photo = Photo(JSONObject(body.string()))
    }
}
