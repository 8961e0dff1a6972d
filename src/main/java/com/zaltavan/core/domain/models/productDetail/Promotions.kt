/*
 * Groups three private lists of promotion text; outside code sees them only through toString.
 */
package com.zaltavan.core.domain.models.productDetail

data class Promotions (
    private val lpPromotions:List<String>,
    private val otherPromotions:List<String>,
    private val specialPromotions:List<String>
)
