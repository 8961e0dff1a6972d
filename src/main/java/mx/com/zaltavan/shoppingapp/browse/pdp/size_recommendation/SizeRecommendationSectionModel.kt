/*
 * Data class for a product's size-guide details. Its Builder sets fields on a single default
 * instance and returns that instance from build().
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.size_recommendation

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.SizeGuideContent

/**
 * The fields are var, so equals and hashCode reflect later changes. Every field has a default,
 * which gives the Builder its no-argument constructor.
 */
data class SizeRecommendationSectionModel(
    var sizeGuideContent: SizeGuideContent? =  null,
    var productId: String = "",
    var breadCrumbs: String = "",
    var hasZaldeNexData: Boolean = false
){
    class Builder{
        private val model = SizeRecommendationSectionModel()

        fun setSizeGuideContent(content: SizeGuideContent?): Builder{
            model.sizeGuideContent = content
            return this
        }

        fun setProductId(productId: String): Builder{
            model.productId = productId
            return this
        }

        fun setBreadCrumbs(breadCrumbs: String): Builder{
            model.breadCrumbs = breadCrumbs
            return this
        }

        fun setHasZaldeNexData(hasZaldeNexData: Boolean): Builder{
            model.hasZaldeNexData = hasZaldeNexData
            return this
        }

        /**
         * Calling build() more than once returns the same object each time.
         */
        fun build() = model

    }
}
