/*
 * Declares one operation that reports campaign details given as string key-value pairs.
 */
package mx.com.zaltavan.shoppingapp.tagging.domain.repository.pushnotifications

interface CampaignTaggingRepository {
    fun eventCampaignDetails(details: Map<String, String>)
}
