/*
 * Parses the landing section order from JSON and looks up label values by key. The Koin-resolved
 * Context is used only to load the default order resource.
 */
package com.zaltavan.credit.landing.utils

import android.content.Context
import com.google.gson.Gson
import mx.com.zaltavan.credit.entities.Labels
import mx.com.zaltavan.data.credit.home.OrderLanding
import mx.com.zaltavan.data.credit.home.SectionOrder
import mx.com.zaltavan.features.credit.landing.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object LandingUtils : KoinComponent {

    fun parseSectionOrder(jsonString: String): List<SectionOrder> {
        val context: Context = get()
        try {
            val gson = Gson()
            return gson.fromJson(jsonString, OrderLanding::class.java).sectionsPositions
        } catch (e: Exception) {
            // Any exception while parsing, including malformed JSON, falls back to the bundled
            // default order string.
            return Gson().fromJson(
                context.getString(R.string.landing_credit_sections_order_default),
                OrderLanding::class.java
            ).sectionsPositions
        }
    }

    /**
     * Gives an empty string when no label has the key or its value is null.
     */
    fun getLabelValueByKey(labels: List<Labels>, key: String): String {
        labels.find { it.key == key }?.let {
            return it.value ?: ""
        }
        return ""
    }

}
