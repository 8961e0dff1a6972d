/*
 * Carries an item's regular and sale price, each as a number and as display text.
 */
package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

/**
 * The defaults let kotlinx decode input that omits any of these fields.
 */
@Serializable
data class Price(
    val display: String = "",
    val value: Double = 0.0,
    val currencySymbol: String = "",
    val currencyCode: String = "",
    val saleValue: Double = 0.0,
    val saleDisplay: String = "",
    val isOnSale: Boolean = false
)
