/*
 * Models the state of a compact product-detail view as one immutable value: product text and
 * prices, option lists for colors, sizes, dimensions, materials and textures, the current
 * selection, loading and error text, and flags for result modals. As a data class it gets equality
 * and copy, so a new state can change only chosen fields.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState

import com.zaltavan.core.domain.models.productDetail.VariantsInfo
import com.zaltavan.core.domain.useCase.pdp.ProductColor
import com.zaltavan.core.domain.useCase.pdp.VariantAndColorSelected
import com.zaltavan.core.domain.useCase.pdp.VariantSelected

/**
 * Every field has a default, so a no-argument instance is the pre-load state: isLoaded false,
 * quantity 1, VARIANT_UNSELECTED hierarchy and all selections null.
 */
data class MiniPdpState(
    val variantsInfo: List<VariantsInfo> = emptyList(),
    val brand: String = "",
    val originalPrice: Double = 0.0,
    val promoPrice: Double = 0.0,
    val productDescription: String = "",
    val listColorAndVariant: List<VariantAndColorSelected> = listOf(),
    val listColor: List<ProductColor> = listOf(),
    val listSize: List<VariantSelected> = listOf(),
    val listDimension: List<VariantSelected> = listOf(),
    val listMaterial: List<VariantSelected> = listOf(),
    val listTexture: List<VariantSelected> = listOf(),
    val selectedVariantHierarchy: VARIANT_HIERARCHY = VARIANT_HIERARCHY.VARIANT_UNSELECTED,
    val selectedVariantAndColor: VariantAndColorSelected? = null,
    val selectedVariant: VariantSelected? = null,
    val colorSelected: ProductColor? = null,
    val isLoaded: Boolean = false,
    val errorMessage: String = "",
    val image: String = "",
    val addItemsResult: AddItemsResult? = null,
    val loadingMessage: String = "",
    val sku: String = "",
    val productId: String = "",
    val quantity: Int = 1,
    val type: String = "",
    val resultErrorModal: Boolean = false,
    val resultSuccessModal: Boolean = false,
    val hasAnyTag: Boolean = false
)
