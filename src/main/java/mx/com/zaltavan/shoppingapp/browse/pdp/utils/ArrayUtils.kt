/*
 * Turns a product's variant list into size options for the selected color, and looks up a
 * variant's hybrid-seller flag by SKU. getVariantsByColorSelected keeps the variants whose color
 * equals the selected one and copies each into a new detail object. It then drops later entries
 * with a size already seen and keeps the original order. The companion holds no state.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.utils

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObjDetail

class ArrayUtils {

    companion object {

        @JvmStatic
        fun getVariantsByColorSelected(variantsObj: VariantsObjDetail, allVariants: List<VariantsInfo>): List<VariantsObjDetail> {
            // Only color is compared; the selected object's other fields play no part in the
            // filter.
            val variantsFilteredByColor = allVariants.filter { it.color == variantsObj.color }

            val lVariantsObjDetail = variantsFilteredByColor.map { addVariant(it) }

            val lVariantsObjNoDuplicates: MutableList<VariantsObjDetail> = mutableListOf()

            // Keep only the first variant of each size
            for (i in 0..lVariantsObjDetail.size - 1) {
                val productVariant = lVariantsObjDetail[i]

                // Each variant is checked against every one kept so far; with sizes M, L, M the
                // result is M, L, and the first M, with its own SKU and promotions, is kept.
                val lVariantsObj = lVariantsObjNoDuplicates.filter { it.size == productVariant.size }

                if (lVariantsObj.isEmpty()) {
                    lVariantsObjNoDuplicates.add(productVariant)
                }
            }

            return lVariantsObjNoDuplicates
        }

        /**
         * Copies the listed fields and always sets enable to true and selected to false, whatever
         * the source variant held.
         */
        private fun addVariant(variant: VariantsInfo): VariantsObjDetail {
            val variantsObjDetail = VariantsObjDetail()
            variantsObjDetail.color = variant.color
            variantsObjDetail.colorHex = variant.colorHex
            variantsObjDetail.colorImage = variant.colorImage
            variantsObjDetail.dimension = variant.dimension
            variantsObjDetail.texture = variant.texture
            variantsObjDetail.material = variant.material
            variantsObjDetail.enable = true
            variantsObjDetail.selected = false
            variantsObjDetail.sku = variant.sku
            variantsObjDetail.size = variant.size
            variantsObjDetail.zaltavanPromotions = variant.zaltavanPromotions
            variantsObjDetail.otherPromotions = variant.otherPromotions

            return variantsObjDetail
        }

        /**
         * Returns null when no variant has this SKU or when the match's flag is null; if SKUs
         * repeat, the first match decides.
         */
        fun hasHybridSeller(allVariants: List<VariantsInfo>, skuId: String): Boolean? {
            return allVariants.firstOrNull { it.sku == skuId }?.hasHybridSeller
        }
    }
}
