/*
 * Holds regular and sale prices; only value and saleValue are readable, yet all fields affect
 * equality.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

data class Price(
    private val display: String,
    val value: Double,
    private val currencySymbol: String,
    private val currencyCode: String,
    val saleValue: Double,
    private val saleDisplay: String,
    private val isOnSale: Boolean
)
