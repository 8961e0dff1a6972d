/*
 * Declares one operation for reporting a header analytics model from the lower tab.
 */
package mx.com.zaltavan.shoppingapp.tagging.domain.repository.header

import mx.com.mitedor.shoppingapp.tagging.domain.models.HeaderAnalytics

interface HeaderTaggingRepository {
    fun lowerTabTagging(model: HeaderAnalytics)
}
