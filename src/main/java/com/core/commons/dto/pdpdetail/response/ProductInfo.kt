/*
 * Holds a product's detail data as one serializable value, with nested types for breadcrumbs,
 * images, promotions, ratings and delivery info. kotlinx.serialization builds it from a serialized
 * payload, and callers read the properties directly. Every property is nullable, so a caller has
 * to handle an absent value for any field.
 */
package com.core.commons.dto.pdpdetail.response

import kotlinx.serialization.Serializable

/**
 * Every constructor parameter has a default, so when the payload leaves a key out, decoding fills
 * in that default. Most defaults are null, but configurableProduct starts as false and
 * dynamicAttributes as an empty list. configurableProduct and isConfigurableProduct are separate
 * properties, and neither is derived from the other. Flags such as isGiftWithPurchase are strings
 * rather than booleans, and all prices are doubles.
 */
@Serializable
data class ProductInfo(
    val ar: Boolean? = null,
    val avgRating: Double? = null,
    val brand: String? = null,
    val breadCrumb: String? = null,
    val categoryBreadCrumbs: List<CategoryBreadCrumb>? = null,
    val categoryId: String? = null,
    val categoryName: String? = null,
    val cellularProtectionReference: String? = null,
    val colorHexaCodeValue: String? = null,
    val comfortService: String? = null,
    val comfortServiceAddress: String? = null,
    val comfortServiceCost: String? = null,
    val configurableProduct: Boolean? = false,
    val defaultSkuId: String? = null,
    val department: String? = null,
    val discountPromotion: Boolean? = null,
    val displayName: String? = null,
    val dwPromotionInfo: DwPromotionInfo? = null,
    val dynamicAttributes: List<DynamicAttributes>? = emptyList(),
    val eddInfo: EddInfo? = null,
    val enableMinNumOfPieces: Boolean? = null,
    val extendedWarrantyReference: String? = null,
    val hemService: String? = null,
    val images: Images? = null,
    val isConfigurableProduct: Boolean? = null,
    val isGRConversionEligible: Boolean? = null,
    val isGWP: Boolean? = null,
    val isGiftWithPurchase: String? = null,
    val isImportationProduct: Boolean? = null,
    val isMarketPlace: Boolean? = null,
    val itrElegibility: Boolean? = null,
    val listPrice: Double? = null,
    val longDescription: String? = null,
    val materialGroup: String? = null,
    val maximumListPrice: Double? = null,
    val maximumPromoPrice: Double? = null,
    val minimumListPrice: Double? = null,
    val minimumPromoPrice: Double? = null,
    val msiSplPromotion: Boolean? = null,
    val productId: String? = null,
    val promoPrice: Double? = null,
    val promotions: Promotions? = null,
    val ratingDetails: RatingDetails? = null,
    val recommendations: String? = null,
    val salePrice: Double? = null,
    val serviceCombo: String? = null,
    val shortDescription: String? = null,
    val similarCategoriesIds: List<String>? = null,
    val splPricePromotion: Boolean? = null,
    val zaldenex: String? = null,
    val type: String? = null,
    val warrantyPeriod: String? = null,
    val warrantyService: String? = null,
    val warrantyServiceAddress: String? = null,
    val warrantyServiceCost: String? = null
)
