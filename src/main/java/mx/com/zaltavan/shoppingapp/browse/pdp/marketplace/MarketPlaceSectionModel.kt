/*
 * Mutable holder for a product's marketplace data: actualProvider and its id, offer count and
 * price, SKU id and strSend. Builder fills one instance through chained setters, and build()
 * returns that same instance. Any setter called on the builder after build() therefore still
 * changes an object that was already handed out. convertTo copies each of the seven fields onto a
 * new MarketPLacePdpModel and only reads the source.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.marketplace

import mx.com.zaltavan.shoppingapp.browse.pdp.model.MarketPLacePdpModel

class MarketPlaceSectionModel {
    var isMarket = false
    var actualProvider: String? = null
    var actualProviderId: String? = null
    /**
     * Until they are set, the price is 0.0, the quantity is 0 and isMarket is false.
     */
    var offersPrice = 0.0
    var offersQuantity = 0
    var skuId: String? = null
    var strSend: String? = null

    constructor()

    companion object {
        // This is a field-by-field copy, so any field added to the class must also be copied here
        // or it is dropped during conversion.
        fun convertTo(marketPlaceSectionModel: MarketPlaceSectionModel): MarketPLacePdpModel {
            return MarketPLacePdpModel().apply {
                this.isMarket = marketPlaceSectionModel.isMarket
                this.actualProvider = marketPlaceSectionModel.actualProvider
                this.actualProviderId = marketPlaceSectionModel.actualProviderId
                this.strSend = marketPlaceSectionModel.strSend
                this.skuId = marketPlaceSectionModel.skuId
                this.offersQuantity = marketPlaceSectionModel.offersQuantity
                this.offersPrice = marketPlaceSectionModel.offersPrice
            }
        }
    }

    class Builder {
        /**
         * Each Builder owns exactly one instance, and build() does not copy it.
         */
        private val marketPlaceSectionModel = MarketPlaceSectionModel()

        fun setIsMarket(isMarket: Boolean): Builder {
            marketPlaceSectionModel.isMarket = isMarket
            return this
        }

        fun setActualProvider(actualProvider: String?): Builder {
            marketPlaceSectionModel.actualProvider = actualProvider
            return this
        }

        fun setActualProviderId(actualProviderId: String?): Builder {
            marketPlaceSectionModel.actualProviderId = actualProviderId
            return this
        }

        fun setStrSend(strSend: String?): Builder {
            marketPlaceSectionModel.strSend = strSend
            return this
        }

        fun setSkuId(skuId: String?): Builder {
            marketPlaceSectionModel.skuId = skuId
            return this
        }

        fun setOffersQuantity(offersQuantity: Int): Builder {
            marketPlaceSectionModel.offersQuantity = offersQuantity
            return this
        }

        fun setOffersPrice(offersPrice: Double): Builder {
            marketPlaceSectionModel.offersPrice = offersPrice
            return this
        }

        fun build() = marketPlaceSectionModel

    }
}
