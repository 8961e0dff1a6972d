/*
 * Collects the data for one purchase analytics event and turns a confirmed order into per-item
 * Bundles. The nested Builder writes straight into one EventPurchaseModel: simple setters copy
 * payment, coupon and amount values, orderSuccess runs mapItems to fill items, and
 * trackOrderZaldeNex reports eligible products through the ZaldeNex SDK at once. The order of
 * Builder calls matters, because mapItems may replace transactionId with a generated top-up id and
 * trackOrder sends whatever transactionId holds at that moment.
 */
package mx.com.zaltavan.shoppingapp.common.managers.tracking.models

import android.os.Bundle
import android.os.Parcelable
import com.zaldenex.sdk.android.network.TFTrackOrderProduct
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import mx.com.mitedor.shoppingapp.common.ZaldeNexSdk
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.Item
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.OrderSuccess
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.checkout.step4.model.PaymentDetailModel
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.utils.UiUtils

/**
 * Purchase analytics payload. The Builder fills it; mapItems builds the per-item bundles, and
 * trackOrder reports ZaldeNex items using the current transactionId.
 */
class EventPurchaseModel {

    var affiliation: String? = null

    var coupon: String? = null

    var couponAmount: Double? = null

    /**
     * Fixed currency code. trackOrder also sends it with every ZaldeNex product.
     */
    val currency: String? = "MXN"

    /**
     * One Bundle per ordered item, written only by mapItems; null until mapItems gets a non-null
     * order, and an empty array when that order has no items.
     */
    var items: Array<Parcelable>? = null
        private set

    var selection: String? = null

    /**
     * Starts as an empty string; the Builder sets it, and mapItems replaces it for a top-up item.
     */
    var transactionId: String? = ""

    var value: Double? = null

    var wallet: String? = null

    var walletAmount: String? = null

    private var userEmail: String? = ""

    private var promotion: String = ""

    /**
     * Last non-empty tracking number seen while mapItems walks the shipping groups, so a group
     * without one inherits the previous group's number.
     */
    private var trackingNumber: String = ""

    /**
     * After mapItems this and deliveryDestination hold the values of the last item processed, not
     * the order-level ones.
     */
    private var preference: String = ""

    var deliveryDestination: String = ""
        private set


    /**
     * Maps each Item to a Bundle in list order, replacing missing text with an empty string and
     * missing prices with 0.0. item_id prefers productId and falls back to sku, while item_variant
     * prefers sku and falls back to productId, which can leave it null.
     */
    fun convertFrom(items: List<Item>): Array<Parcelable> {
        var index = 0

        val responses: List<Parcelable> = items.map {
            // Items without a seller carry the app name; a seller name X gives "MarketPlace - X".
            val business =
                if (it.sellerName == null) AppContext.getInstance().context.getString(R.string.app_name) else "MarketPlace - ${it.sellerName}"

            with(Bundle()) {
                putString("item_category", it.categoryName ?: "")
                putString("item_id", if (it.productId.isNullOrEmpty()) it.sku ?: "" else it.productId)
                putString("item_brand", it.brand ?: "")
                putString("item_variant", it.sku ?: it.productId)
                putString("item_name", if (it.productDisplayName.isNullOrEmpty()) it.displayName ?: "" else it.productDisplayName)
                putDouble("price", if (it.salePrice == null) 0.0 else it.salePrice!!.toDouble())
                putString("numero_de_pedido", it.trackingNumber ?: "")
                putDouble("original_price", if (it.listPrice == null) 0.0 else it.listPrice!!.toDouble())
                putString("numero_mesa", it.numeroMesa ?: "")
                putString("fecha_estimada", it.edd ?: "")
                putString("talla", it.clothingSize ?: "")
                putString("preferencia", it.preferencia ?: "")
                putString("delivery_destination", it.deliveryDestination ?: "")
                putLong("quantity", it.quantity.toLong())
                putString("affiliation", business)
                putString("promotion_name", it.promoDescription ?: "")
                // Pre-increment numbers items from 1, so three items get 1, 2 and 3.
                putLong("index", (++index).toLong())
                this
            }
        }
        return responses.toTypedArray()
    }

    /**
     * Does nothing for a null order. Otherwise it visits every item of succeededShippingGroups in
     * order, writes tracking number, event number, preference and destination onto the Item
     * objects themselves, then hands the list to convertFrom, so the OrderSuccess passed in
     * carries these values afterwards.
     */
    fun mapItems(
        orderSuccess: OrderSuccess?,
        isTopupAllowed: Boolean,
    ) {
        if (orderSuccess != null) {
            var itemList: MutableList<Item> = mutableListOf()
            // Only the exact type ShipToStore counts as pickup, labelled with the postal code; any
            // other type is home delivery, labelled with the address nickname.
            if (orderSuccess.deliveryAddressDetail.deliveryAddressType == "ShipToStore") {
                deliveryDestination =
                    "C&C o pickup ${orderSuccess.deliveryAddressDetail.postalCode}"
                preference = "C&C"
            } else {
                deliveryDestination =
                    "Entrega a domicilio ${orderSuccess.deliveryAddressDetail.nickName}"
                preference = "Domicilio"
            }

            // Snapshot taken because the item loop overwrites both fields and each item must start
            // from these.
            val basePreference = preference
            val baseDeliveryDestination = deliveryDestination
            orderSuccess.itemDetails.succeededShippingGroups.forEach { shippingGroup ->
                if (!shippingGroup.trackingNumber.isNullOrEmpty()) {
                    trackingNumber = shippingGroup.trackingNumber!!
                }
                shippingGroup.deliveryInfo.forEach {
                    it.items.forEach {
                        // preference and deliveryDestination are fields too. Each item starts
                        // from the order-level values; digital and top-up items override them.
                        preference = basePreference
                        deliveryDestination = baseDeliveryDestination
                        // Digital data wins over a phone number: such an item never changes
                        // transactionId, even when top-ups are allowed.
                        if (it.digitalProductData != null) {
                            preference = "Digital"
                            deliveryDestination = ""
                        } else if (!it.mobilePhone.isNullOrEmpty() && isTopupAllowed) {
                            // Replaces transactionId, which trackOrder later sends to ZaldeNex.
                            transactionId = getOrderId(it.mobilePhone!!)
                            // With several top-up items, each generates a new id and the last one
                            // stays in transactionId.
                            preference = "Recarga"
                            deliveryDestination = ""
                        }

                        it.trackingNumber = trackingNumber
                        it.numeroMesa = shippingGroup.eventNbr ?: ""
                        it.preferencia = preference
                        it.deliveryDestination = deliveryDestination
                        itemList.add(it)
                    }
                }
            }
            this.items = convertFrom(itemList)
        }
    }

    /**
     * Builds a top-up id from the current local time as day, month, year, hour and minute, then
     * the phone, then TA; a ten-digit phone gives 12 + 10 + 2 = 24 characters.
     */
    private fun getOrderId(mobilePhone: String): String {
        val format = SimpleDateFormat("ddMMyyyyHHmm", Locale.getDefault())
        val newOrderDateNumber: String = format.format(Date())
        return newOrderDateNumber + mobilePhone + "TA"
    }

    fun userEmailApply(userEmail: String?): EventPurchaseModel {
        this.userEmail = userEmail
        return this
    }

    /**
     * Sends only items flagged isZaldeNex, with null quantity as 0 and null price as 0.0. No call
     * is made when there are none.
     */
    fun trackOrder(orderSuccess: OrderSuccess?) {
        if (orderSuccess != null) {
            // A null itemDetails or shipping group list skips reporting without error.
            orderSuccess.itemDetails?.succeededShippingGroups?.let {
                val deliveryInfoArray =
                    ArrayList(it.flatMap { shippingGroup -> shippingGroup.deliveryInfo })
                val itemArray = ArrayList(deliveryInfoArray.flatMap { deliveryInfo -> deliveryInfo.items })
                val zaldeNexEnabledArray = ArrayList(itemArray.filter { item -> item.isZaldeNex })
                // Each product sends salePrice, not listPrice, with an empty last argument.
                val zaldeNexOrderProductArray = zaldeNexEnabledArray.map { item ->
                    TFTrackOrderProduct(
                            item.productId ?: "",
                            item.quantity ?: 0,
                            item.salePrice ?: 0.0,
                            currency ?: "",
                            item.clothingColor ?: "",
                            item.clothingSize ?: "",
                            item.sku ?: "",
                            ""
                    )
                }
                if (zaldeNexOrderProductArray.isNotEmpty()) {
                    val zaldeNexSdk = ZaldeNexSdk.instance
                    zaldeNexSdk.trackOrder(transactionId ?: "", zaldeNexOrderProductArray)
                }
            }
        }
    }

    /**
     * Each call changes the wrapped model immediately; orderSuccess and trackOrderZaldeNex do
     * their work when called, not in build.
     */
    class Builder {
        private val eventPurchaseModel = EventPurchaseModel()

        fun affiliation(paymentData: PaymentDetailModel?): Builder {
            // For combinedusingpoints, fields change only when pointsUsed parses above 1, so 0 or
            // 1 points leave affiliation and selection unset; non-numeric text makes toInt throw.
            // Any other method, or null paymentData, copies paymentData's affiliation.
            when (paymentData?.paymentMethod) {
                "combinedusingpoints" -> if (paymentData?.pointsUsed != null && paymentData.pointsUsed!!.toInt() > 1) {
                    eventPurchaseModel.affiliation = AppContext.getInstance().paymentSelected + "+Puntos BBVA"
                    eventPurchaseModel.selection = paymentData.pointsUsed
                }
                else -> eventPurchaseModel.affiliation = paymentData?.affiliation
            }
            return this
        }

        fun coupon(coupon: String?): Builder {
            eventPurchaseModel.coupon = coupon
            return this
        }

        fun couponAmount(couponAmount: Double?): Builder {
            eventPurchaseModel.couponAmount = couponAmount
            return this
        }

        /**
         * Called after orderSuccess, this overwrites any top-up id that mapItems generated.
         */
        fun transactionId(transactionId: String): Builder {
            eventPurchaseModel.transactionId = transactionId
            return this
        }

        fun value(value: Double?): Builder {
            eventPurchaseModel.value = value
            return this
        }

        fun wallet(wallet: String?): Builder {
            eventPurchaseModel.wallet = wallet
            return this
        }

        fun walletAmount(walletAmount: String?): Builder {
            eventPurchaseModel.walletAmount = walletAmount
            return this
        }

        fun orderSuccess(
            orderSuccess: OrderSuccess?,
            isTopupAllowed: Boolean,
        ): Builder {
            eventPurchaseModel.mapItems(orderSuccess, isTopupAllowed)
            return this
        }

        fun trackOrderZaldeNex(orderSuccess: OrderSuccess?): Builder {
            eventPurchaseModel.trackOrder(orderSuccess)
            return this
        }

        /**
         * Stores the encryptSHA256 hash of the saved email, or an empty string when none is saved.
         */
        fun userEmail(): Builder {
            val preferencesManager: PropertiesManager = PropertiesManager.getInstance()
            val value =
                preferencesManager.readProperty(PropertiesManager.StoredProperty.UserEmail) ?: null

            val userEmailEnc: String? = value?.let { UiUtils.encryptSHA256(it) }
            eventPurchaseModel.userEmailApply(userEmailEnc ?: "")
            return this
        }

        /**
         * Returns the same instance the Builder holds, not a copy.
         */
        fun build(): EventPurchaseModel {
            return eventPurchaseModel
        }
    }
}
