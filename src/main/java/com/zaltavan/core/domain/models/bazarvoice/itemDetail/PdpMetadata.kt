/*
 * Pairs two private string identifiers, one for a product and one for a style.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

data class PdpMetadata(
    private val curalateProductId: String,
    private val curalateStyleId: String
)
