/*
 * Lists each variant's size as an unselected entry and skips variants whose size is null or empty;
 * repeated values are kept, in input order.
 */
package com.zaltavan.core.domain.useCase.pdp

import com.zaltavan.core.domain.models.productDetail.VariantsInfo

class FilterSizeUseCase {
    operator fun invoke(variants: List<VariantsInfo>): List<VariantSelected> {
        return mutableListOf<VariantSelected>().apply {
            variants.forEach { variant ->
                if (variant.size.isNullOrEmpty().not()) {
                    this.add(VariantSelected(variant = variant.size, isSelected = false))
                }
            }
        }
    }
}
