/*
 * Records a push notification's data map as a "campaign_details" event with fixed source and
 * medium values.
 */
package mx.com.zaltavan.shoppingapp.tagging.data.repository.pushnotifications

import android.content.Context

import mx.com.mitedor.shoppingapp.tagging.domain.repository.BaseTaggingRepository
import mx.com.zaltavan.shoppingapp.tagging.domain.repository.pushnotifications.CampaignTaggingRepository

class CampaignTaggingRepositoryImpl(private val context: Context) :
    BaseTaggingRepository(), CampaignTaggingRepository {

    override fun eventCampaignDetails(remoteData: Map<String, String>) {
        liverpoolBuilder("campaign_details", context) {
            source("salesforce")
            // Uses the "desc" entry when "sfmc_journey_name" is absent or null; if both are
            // missing, campaign receives null.
            campaign(remoteData["sfmc_journey_name"] ?: remoteData["desc"])
            medium("push_notification")
        }
    }

}
