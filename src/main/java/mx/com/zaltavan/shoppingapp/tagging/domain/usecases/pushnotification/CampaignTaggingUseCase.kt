/*
 * Passes a push notification's remote data map unchanged to the campaign tagging repository, with
 * no checks or state of its own.
 */
package mx.com.zaltavan.shoppingapp.tagging.domain.usecases.pushnotification

import mx.com.zaltavan.shoppingapp.tagging.domain.repository.pushnotifications.CampaignTaggingRepository

class CampaignTaggingUseCase(private val repository: CampaignTaggingRepository) {
    fun eventCampaignDetails(remoteData: Map<String, String>) {
        repository.eventCampaignDetails(remoteData)
    }
}
