/*
 * Groups one ProductInfo with the list of its VariantsInfo entries, which may be empty.
 */
package com.zaltavan.core.domain.models.productDetail

data class ProductDetail(
    val productInfo: ProductInfo,
    val variantsInfo: List<VariantsInfo>
)
