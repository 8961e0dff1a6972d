/*
 * Holds the fields of one product detail page impression for analytics, filled through the nested
 * Builder's chained setters. Each setter overwrites one field and returns the Builder, so the last
 * call for a field wins, and build hands back the same instance rather than a copy. Fields left
 * unset stay null, except quantity, which starts at 0.
 */
package mx.com.zaltavan.shoppingapp.common.managers.tracking.models

class ImpresionPdpModelQM {

    var list: String? = null

    var sellerName: String? = null

    var sellerType: String? = null

    var phase: String? = null

    var phaseDetail: String? = null

    /**
     * Kept as text, so callers pass the position as a String.
     */
    var index: String? = null

    var categoryFragment: String? = null

    var sku: String? = null

    /**
     * Filled by setSkuSpecific and kept separate from sku.
     */
    var sku_especifico: String? = null

    var productName: String? = null

    var price: Double? = null

    var originalPrice: Double? = null

    /**
     * Defaults to 0 rather than null, but setQuantity(null) still replaces it with null.
     */
    var quantity: Int? = 0

    var brand: String? = null

    var deliveryDate: String? = null

    var deliveryOption: String? = null

    /**
     * Null until setFeaturesAvailable runs; afterwards it always has exactly 13 entries, entry 0
     * holding featureAvailable1 and entry 12 featureAvailable13.
     */
    var featuresAvailable: List<Boolean>? = null

    var carruselName: String? = null

    /**
     * Creates its model once at construction, so every setter on one Builder edits the same
     * object, even after build has returned it.
     */
    class Builder {

        private val impresionPdpModelQM = ImpresionPdpModelQM()

        fun setList(list: String?): Builder {
            impresionPdpModelQM.list = list
            return this
        }

        fun setSellerName(sellerName: String?): Builder {
            impresionPdpModelQM.sellerName = sellerName
            return this
        }

        fun setSellerType(sellerType: String?): Builder {
            impresionPdpModelQM.sellerType = sellerType
            return this
        }

		fun setCarruselName(carruselName: String?): Builder {
			impresionPdpModelQM.carruselName = carruselName
			return this
		}

        fun setPhase(phase: String?): Builder {
            impresionPdpModelQM.phase = phase
            return this
        }

        fun setPhaseDetail(phaseDetail: String?): Builder {
            impresionPdpModelQM.phaseDetail = phaseDetail
            return this
        }

        fun setIndex(index: String?): Builder {
            impresionPdpModelQM.index = index
            return this
        }

        fun setCategoryFragment(categoryFragment: String?): Builder {
            impresionPdpModelQM.categoryFragment = categoryFragment
            return this
        }

        fun setSku(sku: String?): Builder {
            impresionPdpModelQM.sku = sku
            return this
        }

		fun setSkuSpecific(skuSpecific: String?): Builder {
			impresionPdpModelQM.sku_especifico = skuSpecific
			return this
		}

        fun setProductName(productName: String?): Builder {
            impresionPdpModelQM.productName = productName
            return this
        }

        fun setPrice(price: Double?): Builder {
            impresionPdpModelQM.price = price
            return this
        }

        fun setOriginalPrice(originalPrice: Double?): Builder {
            impresionPdpModelQM.originalPrice = originalPrice
            return this
        }

        fun setQuantity(quantity: Int?): Builder {
            impresionPdpModelQM.quantity = quantity
            return this
        }

        fun setBrand(brand: String?): Builder {
            impresionPdpModelQM.brand = brand
            return this
        }

        fun setDeliveryDate(deliveryDate: String?): Builder {
            impresionPdpModelQM.deliveryDate = deliveryDate
            return this
        }

        fun setDeliveryOption(deliveryOption: String?): Builder {
            impresionPdpModelQM.deliveryOption = deliveryOption
            return this
        }

        /**
         * Takes all 13 flags at once and replaces the whole list; a single flag cannot be changed
         * alone.
         */
        fun setFeaturesAvailable(
            featureAvailable1: Boolean,
            featureAvailable2: Boolean,
            featureAvailable3: Boolean,
            featureAvailable4: Boolean,
            featureAvailable5: Boolean,
            featureAvailable6: Boolean,
            featureAvailable7: Boolean,
            featureAvailable8: Boolean,
            featureAvailable9: Boolean,
            featureAvailable10: Boolean,
            featureAvailable11: Boolean,
            featureAvailable12: Boolean,
            featureAvailable13: Boolean
        ): Builder {
            impresionPdpModelQM.featuresAvailable = listOf(
                featureAvailable1, featureAvailable2,
                featureAvailable3, featureAvailable4,
                featureAvailable5, featureAvailable6,
                featureAvailable7, featureAvailable8,
                featureAvailable9, featureAvailable10,
                featureAvailable11, featureAvailable12,
                featureAvailable13
            )
            return this
        }

        /**
         * Returns the model without checks, so unset fields reach the caller as null.
         */
        fun build(): ImpresionPdpModelQM {
            return impresionPdpModelQM
        }
    }
}
