/*
 * Lists the texture of each variant whose color or auxiliary color equals the given color's name,
 * paired with that variant's color and marked unselected, with repeated entries removed by
 * distinct.
 */
package com.zaltavan.core.domain.useCase.pdp

import com.zaltavan.core.domain.models.productDetail.VariantsInfo

class FilterTextureByColorUseCase {
    operator fun invoke(variants: List<VariantsInfo>, productColor: ProductColor) =
        variants.mapNotNull { variant ->
            variant.takeIf {
                // Only the name is compared, so the hex code plays no part in the match.
                variant.color == productColor.name || variant.colorAux == productColor.name
            }
        }
            .map { variantColor ->
                VariantAndColorSelected(
                    variant = variantColor.texture,
                    color = variantColor.color,
                    isSelected = false
                )
            }
            .distinct()
            .toList()
}
