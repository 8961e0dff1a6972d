/*
 * Sends lower-tab header analytics events on to the repository passed into the constructor.
 */
package mx.com.zaltavan.shoppingapp.tagging.domain.usecases.header

import mx.com.mitedor.shoppingapp.tagging.domain.models.HeaderAnalytics
import mx.com.zaltavan.shoppingapp.tagging.domain.repository.header.HeaderTaggingRepository

class HeaderTaggingUseCase(private val repository: HeaderTaggingRepository) {
    /**
     * Adds no checks, so the model reaches the repository exactly as the caller built it.
     */
    fun lowerTabTagging(model: HeaderAnalytics) = repository.lowerTabTagging(model)
}
