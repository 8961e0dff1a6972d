package com.telrofen.welcome_sdk.data.remote.beans

import org.json.JSONObject

/** One section of the external (eKYC) verification reply, kept as the server's JSON. */
class SectionBean(val json: JSONObject) {
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): SectionBean = SectionBean(json)
    }
}
