/*
 * Forwards each services click model unchanged to the services tagging repository; the use case
 * keeps no state and adds no logic.
 */
package mx.com.zaltavan.shoppingapp.tagging.domain.usecases.services

import mx.com.zaltavan.shoppingapp.tagging.domain.models.ServicesAnalytics
import mx.com.zaltavan.shoppingapp.tagging.domain.repository.services.ServicesTaggingRepository

class ServicesTaggingUseCase(private val repository: ServicesTaggingRepository) {

    fun eventServicesClick(model: ServicesAnalytics) {
        repository.eventServicesClick(model)
    }

}
