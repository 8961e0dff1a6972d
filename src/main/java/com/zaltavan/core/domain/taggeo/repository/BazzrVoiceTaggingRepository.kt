/*
 * Declares one operation that takes add-to-cart analytics data for tagging.
 */
package com.zaltavan.core.domain.taggeo.repository

import com.zaltavan.core.domain.taggeo.models.AddToCartAnalytics

interface BazzrVoiceTaggingRepository {
    fun addToCar(addToCartAnalytics: AddToCartAnalytics)
}
