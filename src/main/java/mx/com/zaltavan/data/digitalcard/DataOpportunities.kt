/*
 * Gson model grouping an opportunity type with its offers, tooltip and memberships.
 */
package mx.com.zaltavan.data.digitalcard

import com.google.gson.annotations.SerializedName

/**
 * memberships is nullable, so readers must handle null.
 */
data class DataOpportunities (
    @SerializedName("type")
    val type: String,
    @SerializedName("offers")
    val offers: List<Opportunities>,
    @SerializedName("tooltip")
    val tooltip: TooltipOpportunities,
    @SerializedName("memberships")
    val memberships: List<Memberships>? = emptyList(),
)
