/*
 * Holds the display-ready data for one order's detail screen as an immutable tree. The tree runs
 * from the order header, its payments and its address down to a list of shipping groups, and each
 * group has its own products, payment list, payment info, address, gift table and OpenPay info.
 * Every property has a default, so any type can be built empty and then filled through named
 * arguments or copy. Each type except OpenPayInfo overrides equals and hashCode by hand, comparing
 * every constructor property in declaration order, so comparing two orders walks the whole tree.
 * Prices, dates and totals arrive as already formatted String or SpannableString values, and the
 * show and is flags carry decisions made before the model is built.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.model.orderDetail

import android.text.SpannableString
import mx.com.zaltavan.shoppingapp.R

/**
 * Several values repeat inside each ShippingGroup: orderReference, sourceOrderId, isShoppingStore,
 * showOrderReference, justOneShippingGroup and deliveryAddress. Nothing in this class keeps the
 * header copy and the per-group copies in step, so code that builds the model must set both sides
 * consistently.
 */
data class OrderDetailModel(
    val shoppingDate: String = "",
    val totalPrice: String = "",
    val sourceOrderId: String = "",
    val orderReference: String = "",
    val isShoppingStore: Boolean = false,
    val showOrderReference: Boolean = false,
    val justOneShippingGroup: Boolean = false,
    val showButtonTicket: Boolean = false,
    val showButtonRefundTicket: Boolean = false,
    val canCancelShopping: Boolean = false,
    val listPayment: List<Payment> = emptyList(),
    val deliveryAddress: DeliveryAddress = DeliveryAddress(),
    val showDeliveryAddress: Boolean = false,
    val showGiftTable: Boolean = false,
    val listShippingGroup: List<ShippingGroup> = emptyList()
) {

    /**
     * One payment line of the order. total is formatted text, not a number, so nothing here can
     * sum payments. image defaults to the ic_efectivo drawable resource id, so a Payment built
     * without an image still refers to a drawable.
     */
    data class Payment(
        val name: String = "",
        val type: String = "",
        val cardNumber: String = "",
        val total: SpannableString = SpannableString(""),
        val image: Int = R.drawable.ic_efectivo,
        val isAlertNotInvoice: Boolean = false
    ) {

        /**
         * This override replaces the data-class equals. A property added to the constructor is
         * therefore ignored by equality until it is added here and to hashCode, while copy,
         * toString and componentN pick it up on their own.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A data class cannot be declared open, so no subclass exists and only Payment
            // instances get past this check.
            if (other !is Payment) return false

            if (name != other.name) return false
            if (type != other.type) return false
            if (cardNumber != other.cardNumber) return false
            // total is compared through SpannableString's own equals, so whether two totals with
            // the same text but different spans match is decided by the platform class, not by
            // this code.
            if (total != other.total) return false
            if (image != other.image) return false

            return isAlertNotInvoice == other.isAlertNotInvoice
        }

        /**
         * Folds each field into result as 31 * result plus that field's hash, in the same order as
         * equals. Int overflow wraps silently, which is harmless for hashing. Every field that
         * equals compares is included here, so equal payments always hash alike.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + cardNumber.hashCode()
            // SpannableString can be changed through setSpan, so altering the spans on total after
            // a Payment is stored as a key in a hashed set or map can move its hash.
            result = 31 * result + total.hashCode()
            result = 31 * result + image.hashCode()
            // Boolean.hashCode gives 1231 for true and 1237 for false, so the flag still changes
            // the result.
            result = 31 * result + isAlertNotInvoice.hashCode()
            return result
        }
    }

    /**
     * icon defaults to the ic_location drawable resource id, and title and description default to
     * empty strings. DeliveryAddress() is the default value in both OrderDetailModel and
     * ShippingGroup, so an address is never null, only empty.
     */
    data class DeliveryAddress(
        val icon: Int = R.drawable.ic_location,
        val title: String = "",
        val description: String = ""
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeliveryAddress) return false

            if (icon != other.icon) return false
            if (title != other.title) return false
            if (description != other.description) return false

            // Reached only when icon, title and description all match.
            return true
        }

        override fun hashCode(): Int {
            // icon is an Int resource id and Int.hashCode returns the value itself, so the seed is
            // the raw id.
            var result = icon.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + description.hashCode()
            return result
        }
    }

    /**
     * One shipment within the order. It carries its own paymentMethod list, separate from
     * OrderDetailModel.listPayment. The flags isDeliveryAddress and isGiftTable sit beside
     * deliveryAddress and giftTable values that are always present, defaulting to empty objects
     * rather than null, so callers read the flags to know whether those values are meaningful.
     */
    data class ShippingGroup(
        val orderReference: String = "",
        val sourceShipId: String = "",
        val sourceOrderId: String = "",
        val codeBar: String = "",
        val isShoppingStore: Boolean = false,
        val isDeliveryAddress: Boolean = false,
        val isGiftTable: Boolean = false,
        val nameStore: String = "",
        val justOneShippingGroup: Boolean = false,
        val showCodeBar: Boolean = false,
        val showOrderReference: Boolean = false,
        val listProducts: List<Product> = emptyList(),
        val paymentMethod: List<Payment> = emptyList(),
        val paymentInfo: PaymentInfo = PaymentInfo(),
        val deliveryAddress: DeliveryAddress = DeliveryAddress(),
        val giftTable: GiftTable = GiftTable(),
        val openPayInfo: OpenPayInfo = OpenPayInfo()
    ) {

        /**
         * Same pattern as the other hand-written overrides: a new constructor property must be
         * added both here and to hashCode, or two groups differing only in that property compare
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShippingGroup) return false

            if (orderReference != other.orderReference) return false
            if (sourceShipId != other.sourceShipId) return false
            if (sourceOrderId != other.sourceOrderId) return false
            if (codeBar != other.codeBar) return false
            if (isShoppingStore != other.isShoppingStore) return false
            if (isDeliveryAddress != other.isDeliveryAddress) return false
            if (isGiftTable != other.isGiftTable) return false
            if (nameStore != other.nameStore) return false
            if (justOneShippingGroup != other.justOneShippingGroup) return false
            if (showCodeBar != other.showCodeBar) return false
            if (showOrderReference != other.showOrderReference) return false
            // Lists compare element by element in order. The same products in a different order,
            // or with one repeated, make two groups unequal.
            if (listProducts != other.listProducts) return false
            if (paymentMethod != other.paymentMethod) return false
            // paymentInfo, deliveryAddress and giftTable use their hand-written equals.
            // openPayInfo, checked last, uses the compiler-generated equals of OpenPayInfo.
            if (paymentInfo != other.paymentInfo) return false
            if (deliveryAddress != other.deliveryAddress) return false
            if (giftTable != other.giftTable) return false

            return openPayInfo == other.openPayInfo
        }

        /**
         * Uses the same fields in the same order as equals. The list and nested entries recurse
         * into every product and payment, so hashing a group costs time in proportion to its
         * contents.
         */
        override fun hashCode(): Int {
            var result = orderReference.hashCode()
            result = 31 * result + sourceShipId.hashCode()
            result = 31 * result + sourceOrderId.hashCode()
            result = 31 * result + codeBar.hashCode()
            result = 31 * result + isShoppingStore.hashCode()
            result = 31 * result + isDeliveryAddress.hashCode()
            result = 31 * result + isGiftTable.hashCode()
            result = 31 * result + nameStore.hashCode()
            result = 31 * result + justOneShippingGroup.hashCode()
            result = 31 * result + showCodeBar.hashCode()
            result = 31 * result + showOrderReference.hashCode()
            result = 31 * result + listProducts.hashCode()
            result = 31 * result + paymentMethod.hashCode()
            result = 31 * result + paymentInfo.hashCode()
            result = 31 * result + deliveryAddress.hashCode()
            result = 31 * result + giftTable.hashCode()
            result = 31 * result + openPayInfo.hashCode()
            return result
        }
    }

    /**
     * The only nested type with no hand-written equals and hashCode. The compiler-generated
     * versions cover all nine properties and include new ones automatically. openPayStatusColor is
     * a plain Int whose default is 0.
     */
    data class OpenPayInfo(
        val isOpenPay: Boolean = false,
        val isPendingOpenPay: Boolean = false,
        val showPaymentInfo: Boolean = false,
        val dateOpenPayLimit: String = "",
        val openPayReference: String = "",
        val openPayStatus: String = "",
        val openPayStatusColor: Int = 0,
        val openPayDestinationBank: String = "",
        val openPayCodePayment: String = ""
    )

    /**
     * Payment details for one shipping group. Equality of listAuthorizationBank depends on how
     * AuthorizationBankModel defines equals. bonusAmount is formatted text and amount is a String,
     * so no numeric comparison happens in this type.
     */
    data class PaymentInfo(
        val ticket: String = "",
        val listAuthorizationBank: List<AuthorizationBankModel> = emptyList(),
        val terminal: String = "",
        val store: String = "",
        val codeInvoice: String = "",
        val showCodeInvoice: Boolean = false,
        val showButtonInvoice: Boolean = false,
        val paypalId: String = "",
        val paypalReference: String = "",
        val isMarketPlace: Boolean = false,
        val internationalSeller: Boolean = false,
        val showBonusAmount: Boolean = false,
        val messageBonusAmount: String = "",
        val bonusAmount: SpannableString = SpannableString(""),
        val amount: String = ""
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentInfo) return false

            if (ticket != other.ticket) return false
            if (listAuthorizationBank != other.listAuthorizationBank) return false
            if (terminal != other.terminal) return false
            if (store != other.store) return false
            if (codeInvoice != other.codeInvoice) return false
            if (showCodeInvoice != other.showCodeInvoice) return false
            if (showButtonInvoice != other.showButtonInvoice) return false
            if (paypalId != other.paypalId) return false
            if (paypalReference != other.paypalReference) return false
            if (isMarketPlace != other.isMarketPlace) return false
            if (internationalSeller != other.internationalSeller) return false
            if (showBonusAmount != other.showBonusAmount) return false
            if (messageBonusAmount != other.messageBonusAmount) return false
            // bonusAmount is a SpannableString, so its comparison follows that class's equals,
            // just as Payment.total does.
            if (bonusAmount != other.bonusAmount) return false
            return amount == other.amount
        }

        /**
         * Mirrors the field order of equals, so every compared property also feeds the hash.
         */
        override fun hashCode(): Int {
            var result = ticket.hashCode()
            result = 31 * result + listAuthorizationBank.hashCode()
            result = 31 * result + terminal.hashCode()
            result = 31 * result + store.hashCode()
            result = 31 * result + codeInvoice.hashCode()
            result = 31 * result + showCodeInvoice.hashCode()
            result = 31 * result + showButtonInvoice.hashCode()
            result = 31 * result + paypalId.hashCode()
            result = 31 * result + paypalReference.hashCode()
            result = 31 * result + isMarketPlace.hashCode()
            result = 31 * result + internationalSeller.hashCode()
            result = 31 * result + showBonusAmount.hashCode()
            result = 31 * result + messageBonusAmount.hashCode()
            result = 31 * result + bonusAmount.hashCode()
            result = 31 * result + amount.hashCode()
            return result
        }
    }

    /**
     * One product line. rowPrice and rowDiscount hold raw numbers, while price and discount hold
     * formatted text, and nothing here checks that the two agree. colorStatus defaults to the
     * carbon color resource id.
     */
    data class Product(
        val imageUrl: String = "",
        val name: String = "",
        val sku: String = "",
        val status: String = "",
        val type: String = "",
        val brand: String = "",
        val sourceItemId: String = "",
        val sourceOrderId: String = "",
        val sourceShipId: String = "",
        val productId: String = "",
        val rowPrice: Double = 0.0,
        val rowDiscount: Double = 0.0,
        val price: SpannableString = SpannableString(""),
        val discount: SpannableString = SpannableString(""),
        val colorStatus: Int = R.color.carbon,
        val promotion: String = "",
        val color: String = "",
        val quantity: String = "",
        val size: String = "",
        val matter: String = "",
        val dimension: String = "",
        val texture: String = "",
        val sellerName: String = "",
        val sellerId: String = "",
        val certificateUrl: String = "",
        val cancelDate: String = "",
        val refundedDate: String = "",
        val email: String = "",
        val showDeliveryBigTicketAlert: Boolean = false,
        val isExtendedWarranty: Boolean = false,
        val isCellularProtection: Boolean = false,
        val codeDownloadDigital: String = "",
        val cancelStatusSOMS: Boolean = false,
        val isErrorDownloadDigital: Boolean = false,
        val isErrorCertificate: Boolean = false,
        val showDiscount: Boolean = false,
        val showDateStatus: Boolean = false,
        val isCancel: Boolean = false,
        val isDelivered: Boolean = false,
        val showButtonTracking: Boolean = false,
        val showButtonRefund: Boolean = false,
        val isMarketPlace: Boolean = false,
        val showButtonRateSeller: Boolean = false,
        val isInternationalSeller: Boolean = false
    ) {

        // The longest hand-written comparison in the file, with forty-four properties. A property
        // missed here or in hashCode silently drops out of equality, so edits must touch both
        // methods.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Product) return false

            if (imageUrl != other.imageUrl) return false
            if (name != other.name) return false
            if (sku != other.sku) return false
            if (status != other.status) return false
            if (type != other.type) return false
            if (brand != other.brand) return false
            if (sourceItemId != other.sourceItemId) return false
            if (sourceOrderId != other.sourceOrderId) return false
            if (sourceShipId != other.sourceShipId) return false
            if (productId != other.productId) return false
            // The Doubles are compared with compareTo rather than ==. As a result NaN equals NaN,
            // and -0.0 differs from 0.0. This matches Double.hashCode, which hashes the bit
            // pattern, so equal products keep equal hashes.
            if (rowPrice.compareTo(other.rowPrice) != 0) return false
            if (rowDiscount.compareTo(other.rowDiscount) != 0) return false
            // price and discount are SpannableString values, compared through that class's own
            // equals.
            if (price != other.price) return false
            if (discount != other.discount) return false
            if (colorStatus != other.colorStatus) return false
            if (promotion != other.promotion) return false
            if (color != other.color) return false
            if (quantity != other.quantity) return false
            if (size != other.size) return false
            if (matter != other.matter) return false
            if (dimension != other.dimension) return false
            if (texture != other.texture) return false
            if (sellerName != other.sellerName) return false
            if (sellerId != other.sellerId) return false
            if (certificateUrl != other.certificateUrl) return false
            if (cancelDate != other.cancelDate) return false
            if (refundedDate != other.refundedDate) return false
            if (email != other.email) return false
            if (showDeliveryBigTicketAlert != other.showDeliveryBigTicketAlert) return false
            if (isExtendedWarranty != other.isExtendedWarranty) return false
            if (isCellularProtection != other.isCellularProtection) return false
            if (codeDownloadDigital != other.codeDownloadDigital) return false
            if (cancelStatusSOMS != other.cancelStatusSOMS) return false
            if (isErrorDownloadDigital != other.isErrorDownloadDigital) return false
            if (isErrorCertificate != other.isErrorCertificate) return false
            if (showDiscount != other.showDiscount) return false
            if (showDateStatus != other.showDateStatus) return false
            if (isCancel != other.isCancel) return false
            if (isDelivered != other.isDelivered) return false
            if (showButtonTracking != other.showButtonTracking) return false
            if (showButtonRefund != other.showButtonRefund) return false
            if (isMarketPlace != other.isMarketPlace) return false
            if (showButtonRateSeller != other.showButtonRateSeller) return false
            // Reached only after all other forty-three properties match.
            return isInternationalSeller == other.isInternationalSeller
        }

        // Same field order as equals. Each Boolean adds either 1231 or 1237, and each String adds
        // its content hash.
        override fun hashCode(): Int {
            var result = imageUrl.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + sku.hashCode()
            result = 31 * result + status.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + brand.hashCode()
            result = 31 * result + sourceItemId.hashCode()
            result = 31 * result + sourceOrderId.hashCode()
            result = 31 * result + sourceShipId.hashCode()
            result = 31 * result + productId.hashCode()
            // Double.hashCode works on the bit pattern, so 0.0 and -0.0 hash apart, consistent
            // with the compareTo check in equals.
            result = 31 * result + rowPrice.hashCode()
            result = 31 * result + rowDiscount.hashCode()
            result = 31 * result + price.hashCode()
            result = 31 * result + discount.hashCode()
            result = 31 * result + colorStatus.hashCode()
            result = 31 * result + promotion.hashCode()
            result = 31 * result + color.hashCode()
            result = 31 * result + quantity.hashCode()
            result = 31 * result + size.hashCode()
            result = 31 * result + matter.hashCode()
            result = 31 * result + dimension.hashCode()
            result = 31 * result + texture.hashCode()
            result = 31 * result + sellerName.hashCode()
            result = 31 * result + sellerId.hashCode()
            result = 31 * result + certificateUrl.hashCode()
            result = 31 * result + cancelDate.hashCode()
            result = 31 * result + refundedDate.hashCode()
            result = 31 * result + email.hashCode()
            result = 31 * result + showDeliveryBigTicketAlert.hashCode()
            result = 31 * result + isExtendedWarranty.hashCode()
            result = 31 * result + isCellularProtection.hashCode()
            result = 31 * result + codeDownloadDigital.hashCode()
            result = 31 * result + cancelStatusSOMS.hashCode()
            result = 31 * result + isErrorDownloadDigital.hashCode()
            result = 31 * result + isErrorCertificate.hashCode()
            result = 31 * result + showDiscount.hashCode()
            result = 31 * result + showDateStatus.hashCode()
            result = 31 * result + isCancel.hashCode()
            result = 31 * result + isDelivered.hashCode()
            result = 31 * result + showButtonTracking.hashCode()
            result = 31 * result + showButtonRefund.hashCode()
            result = 31 * result + isMarketPlace.hashCode()
            result = 31 * result + showButtonRateSeller.hashCode()
            result = 31 * result + isInternationalSeller.hashCode()
            return result
        }
    }

    /**
     * Event name and number, both kept as Strings. GiftTable() with two empty strings is the
     * default for a group that has no gift table.
     */
    data class GiftTable(
        val nameEvent: String = "",
        val numberEvent: String = ""
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GiftTable) return false

            if (nameEvent != other.nameEvent) return false
            if (numberEvent != other.numberEvent) return false

            // Reached only when both the event name and the event number match.
            return true
        }

        /**
         * Example: GiftTable("A", "B") starts from 65, the hash of "A", and then computes 31 * 65
         * + 66 = 2081.
         */
        override fun hashCode(): Int {
            var result = nameEvent.hashCode()
            result = 31 * result + numberEvent.hashCode()
            return result
        }
    }

    /**
     * Checks run in declaration order and stop at the first mismatch. listShippingGroup, the
     * deepest value, is compared only after every header field matches, and then the comparison
     * descends through every group, product, payment and nested value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderDetailModel) return false

        if (shoppingDate != other.shoppingDate) return false
        if (totalPrice != other.totalPrice) return false
        if (sourceOrderId != other.sourceOrderId) return false
        if (orderReference != other.orderReference) return false
        if (isShoppingStore != other.isShoppingStore) return false
        if (showOrderReference != other.showOrderReference) return false
        if (justOneShippingGroup != other.justOneShippingGroup) return false
        if (showButtonTicket != other.showButtonTicket) return false
        if (showButtonRefundTicket != other.showButtonRefundTicket) return false
        if (canCancelShopping != other.canCancelShopping) return false
        // listPayment is compared element by element with Payment.equals, so order and repeats
        // count.
        if (listPayment != other.listPayment) return false
        if (deliveryAddress != other.deliveryAddress) return false
        if (showDeliveryAddress != other.showDeliveryAddress) return false
        if (showGiftTable != other.showGiftTable) return false

        return listShippingGroup == other.listShippingGroup
    }

    /**
     * Hashing the full model also hashes every shipping group and product, each time it is called.
     * Nothing is cached, so the cost grows with the size of the order.
     */
    override fun hashCode(): Int {
        var result = shoppingDate.hashCode()
        result = 31 * result + totalPrice.hashCode()
        result = 31 * result + sourceOrderId.hashCode()
        result = 31 * result + orderReference.hashCode()
        result = 31 * result + isShoppingStore.hashCode()
        result = 31 * result + showOrderReference.hashCode()
        result = 31 * result + justOneShippingGroup.hashCode()
        result = 31 * result + showButtonTicket.hashCode()
        result = 31 * result + showButtonRefundTicket.hashCode()
        result = 31 * result + canCancelShopping.hashCode()
        result = 31 * result + listPayment.hashCode()
        result = 31 * result + deliveryAddress.hashCode()
        result = 31 * result + showDeliveryAddress.hashCode()
        result = 31 * result + showGiftTable.hashCode()
        // List.hashCode combines element hashes in order, so reordering groups usually changes the
        // hash, in line with the order-sensitive list comparison in equals.
        result = 31 * result + listShippingGroup.hashCode()
        return result
    }
}
