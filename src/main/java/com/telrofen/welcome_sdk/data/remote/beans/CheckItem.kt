package com.telrofen.welcome_sdk.data.remote.beans

import org.json.JSONObject

/** One check of the business (eKYB) verification reply, kept as the server's JSON. */
class CheckItem(val json: JSONObject) {
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): CheckItem = CheckItem(json)
    }
}
