/*
 * Maps a membership campaign record from JSON through Gson, with each property bound to its JSON
 * key by SerializedName. The class is not a data class, so equals, hashCode and toString are
 * written out by hand over all fourteen properties, including the private activeOpportunity. These
 * three members must stay in step with the constructor: a property added to one and not the others
 * breaks set and map lookups or makes logs incomplete.
 */
package mx.com.zaltavan.data.digitalcard

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without running its constructor, since there is no no-arg constructor, so
 * the defaults apply only to Kotlin callers and a missing JSON key leaves the property null.
 */
class Memberships (@SerializedName("strategyId") val strategyId: Int?,
                   @SerializedName("active") val active: Boolean?,
                   @SerializedName("key") val key: String? = "",
                   @SerializedName("status") val status: String? = "",
                   @SerializedName("campaign") val campaign: String? = "",
                   @SerializedName("title") val title: String? = "",
                   @SerializedName("imgCampaign") val imgCampaign: String? = "",
                   @SerializedName("campaignLabel") val campaignLabel: String? = "",
                   @SerializedName("campaignLabelColor") val campaignLabelColor: String? = "",
                   @SerializedName("campaignLabelColorFont") val campaignLabelColorFont: String? = "",
                   @SerializedName("activeOpportunity") private val activeOpportunity: Boolean?,
                   @SerializedName("membershipEndDate") val membershipEndDate: String? = "",
                   @SerializedName("textButton") val textButton: String?,
                   @SerializedName("urlWebview") val urlWebview: String?)
{
    /**
     * Compares property by property and returns false at the first mismatch; two nulls count as
     * equal because Kotlin's != on nullable values is null-safe.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Memberships) return false

        if (strategyId != other.strategyId) return false
        if (active != other.active) return false
        if (key != other.key) return false
        if (status != other.status) return false
        if (campaign != other.campaign) return false
        if (title != other.title) return false
        if (imgCampaign != other.imgCampaign) return false
        if (campaignLabel != other.campaignLabel) return false
        if (campaignLabelColor != other.campaignLabelColor) return false
        if (campaignLabelColorFont != other.campaignLabelColorFont) return false
        // activeOpportunity is private, yet it can be read on other because Kotlin private access
        // is per class, not per instance.
        if (activeOpportunity != other.activeOpportunity) return false
        if (membershipEndDate != other.membershipEndDate) return false
        if (textButton != other.textButton) return false
        if (urlWebview != other.urlWebview) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the strategyId hash, or 0 when null, then for each later property multiplies
        // by 31 and adds that property's hash or 0; for example, strategyId 2 and active null give
        // 31*2+0 = 62 after two steps.
        var result = strategyId?.hashCode() ?: 0
        result = 31 * result + (active?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (campaign?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (imgCampaign?.hashCode() ?: 0)
        result = 31 * result + (campaignLabel?.hashCode() ?: 0)
        result = 31 * result + (campaignLabelColor?.hashCode() ?: 0)
        result = 31 * result + (campaignLabelColorFont?.hashCode() ?: 0)
        result = 31 * result + (activeOpportunity?.hashCode() ?: 0)
        result = 31 * result + (membershipEndDate?.hashCode() ?: 0)
        result = 31 * result + (textButton?.hashCode() ?: 0)
        result = 31 * result + (urlWebview?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, including the private activeOpportunity, so all fields appear
     * wherever this string is logged.
     */
    override fun toString(): String {
        return "Memberships(strategyId=$strategyId, active=$active, key=$key, status=$status, campaign=$campaign, title=$title, imgCampaign=$imgCampaign, campaignLabel=$campaignLabel, campaignLabelColor=$campaignLabelColor, campaignLabelColorFont=$campaignLabelColorFont, activeOpportunity=$activeOpportunity, membershipEndDate=$membershipEndDate, textButton=$textButton, urlWebview=$urlWebview)"
    }
}
