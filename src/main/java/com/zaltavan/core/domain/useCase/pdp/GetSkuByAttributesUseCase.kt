/*
 * Finds the first variant whose attribute, named by selectedHierarchy, equals selectedVariant and,
 * when a color is given, whose color or auxiliary color also equals that color. Variants are
 * checked in list order, and the scan returns at the first hit.
 */
package com.zaltavan.core.domain.useCase.pdp

import com.zaltavan.core.domain.models.productDetail.VariantsInfo

class GetSkuByAttributesUseCase {
    operator fun invoke(
        variants: List<VariantsInfo>,
        selectedHierarchy: String,
        selectedVariant: String,
        selectedColor: String?
    ): VariantsInfo? {
        variants.forEach { variant ->
            if (!selectedColor.isNullOrEmpty()) {
                // A non-empty color narrows the match. For example, size "M" with color "Blue"
                // accepts a variant of size M whose colorAux is Blue.
                when (selectedHierarchy) {
                    "VARIANT_SIZE" -> if (variant.size == selectedVariant && (variant.color == selectedColor || variant.colorAux == selectedColor)) {
                        return variant
                    }

                    "VARIANT_TEXTURE" -> if (variant.texture == selectedVariant && (variant.color == selectedColor || variant.colorAux == selectedColor)) {
                        return variant
                    }

                    "VARIANT_DIMENSION" -> if (variant.dimension == selectedVariant && (variant.color == selectedColor || variant.colorAux == selectedColor)) {
                        return variant
                    }

                    "VARIANT_MATERIAL" -> if (variant.material == selectedVariant && (variant.color == selectedColor || variant.colorAux == selectedColor)) {
                        return variant
                    }
                }
            } else {
                // With a null or empty color, only the chosen attribute is compared.
                when (selectedHierarchy) {
                    "VARIANT_SIZE" -> if (variant.size == selectedVariant) return variant
                    "VARIANT_TEXTURE" -> if (variant.texture == selectedVariant) return variant
                    "VARIANT_DIMENSION" -> if (variant.dimension == selectedVariant) return variant
                    "VARIANT_MATERIAL" -> if (variant.material == selectedVariant) return variant
                }
            }
        }
        // Reached for an empty list, when no variant matches, or when the hierarchy is none of the
        // four handled strings.
        return null
    }
}
