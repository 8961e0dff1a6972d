/*
 * Builds the list of colors that a product's variants offer, with one ProductColor per distinct
 * pair of name and hex code, in the order each pair is first seen.
 */
package com.zaltavan.core.domain.useCase.pdp

import com.zaltavan.core.domain.models.productDetail.VariantsInfo

/**
 * Collects the distinct colors of the variants that have a color or an auxiliary color.
 */
class FilterColorsUseCase {
    /**
     * A set drops repeated pairs, and mutableSetOf keeps insertion order, so the output follows
     * the input order.
     */
    operator fun invoke(variants: List<VariantsInfo>): List<ProductColor> =
        mutableSetOf<ProductColor>().apply {
            variants.forEach { variant ->
                if (variant.color.isNullOrEmpty().not() || variant.colorAux.isNullOrEmpty().not()) {
                    // The name comes from color, and colorAux is used only when color is null or
                    // empty.
                    add(
                        ProductColor(
                            name = if (variant.color.isNullOrEmpty().not()) variant.color
                            else variant.colorAux,
                            hexCode = variant.colorHex
                        )
                    )
                }
            }
        }.toList()
}
