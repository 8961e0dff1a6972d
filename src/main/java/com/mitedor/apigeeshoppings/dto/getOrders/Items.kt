/*
 * Holds one order item's data as nullable or defaulted properties, so any subset of fields can be
 * filled in. A clone produces a data-class copy, and read-only aliases expose some flags and the
 * counter under alternate names.
 */
package com.mitedor.apigeeshoppings.dto.getOrders

/**
 * Every parameter has a default, so Items() with no arguments gives all strings and objects null
 * and every flag false.
 */
data class Items(val itemId : String? = null,
val skuId : String? = null,
val estimatedDeliveryDate : String? = null,
val quantity : Int? = null,
val sourceItemId : String? = null,
var productType : String? = null,
val displayName : String? = null,
val eddMessage : String? = null,
var smallImage : String? = null,
val imageURL : String? = null,
val productId : String? = null,
var deliveryStatus : String? = null,
var isCancelled: Boolean = false,
val cancellationDate : String? = null,
val isPaymentPending: Boolean = false,
val isPaymentExpired: Boolean = false,
val somsCancelStatus: Boolean = false,
val giftWithPurchase: Boolean = false,
val associatedGiftItem: Boolean = false,
val hasMultipleOfferListing: Boolean = false,
val variantInfo : VariantInfo? = null,
val isRefounded: Boolean = false,
val refoundedDate : String? = null,
var departmentId : String? = null,
var dfProductKey : String? = null,
val associatedServiceType : String? = null,
val consultingServiceTickets : ConsultingServiceTickets? = null,
var availableServices : List<String>? = null,
var currentStatus : String? = null,
val cnccounter : String? = null,
var modifiedEstimatedDeliveryDate : String? = null,
val deliveryDate : String? = null,
var statusIndicator: Boolean = false
) : Cloneable {
/**
 * copy() is shallow, so the clone shares variantInfo, consultingServiceTickets and the
 * availableServices list with the original.
 */
public override fun clone(): Items  {
    return copy()
}

/**
 * Reads isCancelled on every access, so it follows later changes to that var.
 */
val cancelled: Boolean
        get() = isCancelled

val paymentPending: Boolean
        get() = isPaymentPending

val paymentExpired: Boolean
        get() = isPaymentExpired

/**
 * Alias of cnccounter, null whenever cnccounter is null.
 */
val cncCounter: String?
        get() = cnccounter
}
