/*
 * Declares one operation that reports a services click using a services analytics model.
 */
package mx.com.zaltavan.shoppingapp.tagging.domain.repository.services

import mx.com.zaltavan.shoppingapp.tagging.domain.models.ServicesAnalytics

interface ServicesTaggingRepository {
    fun eventServicesClick(analytics: ServicesAnalytics)
}
