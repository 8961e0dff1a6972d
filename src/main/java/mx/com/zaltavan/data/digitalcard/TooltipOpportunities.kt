/*
 * Gson model for a tooltip's title, text, campaign key and enabled flag.
 */
package mx.com.zaltavan.data.digitalcard

import com.google.gson.annotations.SerializedName

/**
 * The property enable reads the JSON key enabled. The private campaignKey can only be reached
 * through equals, toString and serialization.
 */
data class TooltipOpportunities(
        @SerializedName("title")
        val title: String,
        @SerializedName("text")
        val text: String,
        @SerializedName("campaignKey")
        private val campaignKey: String,
        @SerializedName("enabled")
        val enable: Boolean
)
