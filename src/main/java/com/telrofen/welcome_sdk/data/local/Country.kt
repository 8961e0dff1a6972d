package com.telrofen.welcome_sdk.data.local

import org.json.JSONArray

/** A country of the SDK's bundled list (raw/onboard_sdk_country_list_iso2). */
data class Country(
    val name: String,
    val code: String,
    val flagEmoji: String?,
) {
    fun label(): String = name

    /** The path under which the country's document configuration is served. */
    fun endpoint(): String = code.lowercase()

    object CountryParser {
        fun parse(array: JSONArray): List<Country> = (0 until array.length()).map { index ->
            val item = array.getJSONObject(index)
            Country(item.optString("name"), item.optString("code"), item.optString("emoji").ifEmpty { null })
        }
    }
}
