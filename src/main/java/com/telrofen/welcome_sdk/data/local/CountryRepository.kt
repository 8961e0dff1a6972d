/*
 * Reads a JSON array of countries from a raw resource, parses it with Country.CountryParser and
 * keeps the parsed list in memory so later calls reuse it.
 */
package com.telrofen.welcome_sdk.data.local

import android.content.Context
import com.telrofen.welcome_sdk.R
import org.json.JSONArray

object CountryRepository {
    private var cachedCountries: List<Country>? = null

    @JvmStatic
    fun getCountries(context: Context): List<Country> {
        // While the cache is null each call reads and parses the resource; once it is set, the
        // same list instance is returned.
        return cachedCountries ?: loadCountries(context)
    }

    private fun loadCountries(context: Context): List<Country> {
        val inputStream = context.resources.openRawResource(R.raw.onboard_sdk_country_list_iso2)
        val json = inputStream.bufferedReader().use { it.readText() }
        val array = JSONArray(json)
        val countries = Country.CountryParser.parse(array)
        cachedCountries = countries
        return countries
    }
}
