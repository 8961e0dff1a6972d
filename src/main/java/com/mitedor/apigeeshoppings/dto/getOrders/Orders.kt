/*
 * Holds one order's summary fields, items and address, and can be cloned through the data-class
 * copy.
 */
package com.mitedor.apigeeshoppings.dto.getOrders

data class Orders (
    val orderRef: String?,
    val storeName: String?,
    val canal: String?,
    val sourceOrderId: String?,
    val status: String?,
    val sourceShipId: String?,
    val purchaseDate: String?,
    val purchaseDateOrig: String?,
    val deliveryDate: String?,
    val giftRegistry: Boolean,
    val eventNumber: String?,
    var eventName: String? = null,
    val personalPurchase: Boolean?,
    val cnc: Boolean,
    val hasTracking: Boolean,
    val lpBarCodeNbr: String?,
    val cancelFlag: Boolean,
    val returnFlag: Boolean,
    val isRefounded: Boolean,
    var items: List<Items>?,
    var address: Address?
) : Cloneable {

    /**
     * copy() is shallow, so the clone shares the original's items list and address objects until
     * those vars are reassigned.
     */
    public override fun clone(): Orders = copy()

    /**
     * Returns the cancelFlag constructor value unchanged.
     */
    fun isCancelFlag(): Boolean = cancelFlag

    fun isReturnFlag(): Boolean = returnFlag

}
