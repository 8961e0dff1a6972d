/*
 * Serializable product detail payload that bundles product info, its variants, a status and
 * optional extras.
 */
package com.core.commons.dto.pdpdetail.response

import com.core.commons.dto.Status
import kotlinx.serialization.Serializable

/**
 * Missing recommendations or related fields decode as null; private properties are still
 * serialized.
 */
@Serializable
data class ProductDetailResponse(
    val productInfo: ProductInfo,
    private val recommendations: Recommendations? = null,
    private val related: Related? = null,
    private val status: Status,
    val variantsInfo: List<VariantsInfo>,
)
