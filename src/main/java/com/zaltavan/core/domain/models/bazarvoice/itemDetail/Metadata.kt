/*
 * Holds request identifiers and nested metadata; all properties are private, so outside code can
 * only compare, copy or print whole values.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

data class Metadata(
    private val additionalMetadata: AdditionalMetadata,
    private val traceId: String,
    private val requestId: String,
    private val curalateUserId: String,
    private val customCuralateUserId: String,
    private val firstPartyCuid: String,
    private val pdpMetadata: PdpMetadata
)
