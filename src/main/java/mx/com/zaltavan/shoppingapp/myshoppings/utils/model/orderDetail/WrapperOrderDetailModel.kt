/*
 * Turns an order-details response into the OrderDetailModel the detail screen shows, with one
 * shipping group for each entry of detailsOrders. dtoToOrderDetailModel first works out order-wide
 * flags: a single group, a shared address, a shared gift registry, and whether the receipt buttons
 * show. It then passes them into getListShippingGroup, which applies the opposite of each flag to
 * every group, so a value is shown either once at the top or on each group. The per-order helpers
 * build products, payments, invoice flags and address text from one DetailsOrder each. Prices
 * become SpannableStrings through beautifyPrice.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.model.orderDetail

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan

import com.mitedor.apigeeshoppings.dto.getDetails.DetailsAddress
import com.mitedor.apigeeshoppings.dto.getDetails.DetailsItems
import com.mitedor.apigeeshoppings.dto.getDetails.DetailsOrder
import com.mitedor.apigeeshoppings.dto.getDetails.GetDetailsDto

import java.util.Locale

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.SuperscriptSpanCustom
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.common.Utilities

class WrapperOrderDetailModel {
    /**
     * Returns null when detailsOrders is null or empty, because the header fields come from the
     * first order. Every helper call before that check copes with a null or empty list, so
     * computing the flags first is harmless.
     */
    fun dtoToOrderDetailModel(orderDetailDto: GetDetailsDto): OrderDetailModel? {
        val hasOneShippingGroup = isJustOneShippingGroup(orderDetailDto)
        val listPayment = getListPayment(orderDetailDto)
        val totalPrice = getTotalPrice(orderDetailDto)
        // A shared gift registry is shown at the top only when there are several orders. With
        // exactly one order this is false, so the single group shows its own registry flag
        // instead.
        val isGiftTable = getIsGiftTableGeneral(orderDetailDto) && !hasOneShippingGroup
        // Needs several orders, all addresses sharing the first nickname, and the last order
        // allowing its address to show. Any other case leaves the address to each group.
        val isSameAddress = getIsSameAddress(orderDetailDto) && !hasOneShippingGroup && showAddressOnGiftRegistry(orderDetailDto)
        val listShippingGroup = getListShippingGroup(orderDetailDto, hasOneShippingGroup, isSameAddress, isGiftTable)
        val showButtonTicket = showButtonTicket(orderDetailDto)
        val showButtonRefundTicket = showButtonRefundTicket(orderDetailDto)
        val detailsOrders = orderDetailDto.detailsOrders?.firstOrNull()
        return if (detailsOrders != null) {
            OrderDetailModel(
                shoppingDate = detailsOrders.purchaseDate ?: "",
                totalPrice = totalPrice,
                sourceOrderId = detailsOrders.sourceOrderId ?: "",
                orderReference = detailsOrders.orderRef ?: "",
                isShoppingStore = (detailsOrders.canal == "physical" && (detailsOrders.storeName ?: "").isNotEmpty()),
                showOrderReference = showOrderReference(detailsOrders) && hasOneShippingGroup,
                justOneShippingGroup = hasOneShippingGroup,
                showButtonTicket = showButtonTicket,
                showButtonRefundTicket = showButtonRefundTicket,
                listPayment = listPayment,
                deliveryAddress = getDeliveryAddress(detailsOrders),
                showDeliveryAddress = isSameAddress,
                showGiftTable = isGiftTable,
                listShippingGroup = listShippingGroup
            )
        } else {
            null
        }
    }

    /**
     * Returns false as soon as an order is neither a gift-registry order nor carries the first
     * order's event number. A null or empty list returns true. For example, two registry orders
     * with different event numbers still return true, because the registry flag alone passes each
     * one.
     */
    private fun getIsGiftTableGeneral(dto: GetDetailsDto): Boolean {
        val eventNumber = dto.detailsOrders?.firstOrNull()?.eventNumber ?: ""

        dto.detailsOrders?.forEach {
            if (!it.giftRegistry && eventNumber != it.eventNumber) {
                return false
            }
        }

        return true
    }

    /**
     * Returns false when the first order has no address. Otherwise orders without an address are
     * skipped, and any other order whose homeAddressNickName differs from the first one's returns
     * false.
     */
    private fun getIsSameAddress(dto: GetDetailsDto): Boolean {
        val nickName = dto.detailsOrders?.firstOrNull()?.address?.homeAddressNickName ?: ""

        dto.detailsOrders?.firstOrNull()?.address?.let {
            dto.detailsOrders?.forEach {
                if (it.address != null && (nickName != it.address!!.homeAddressNickName)) {
                    return false
                }
            }
            return true
        }

        return false
    }

    // Only the last order decides whether the address is shown
    private fun showAddressOnGiftRegistry(dto: GetDetailsDto): Boolean {
        // showAddress is overwritten on every pass, so its value comes from the last order only. A
        // registry order yields its personalpurchase value, and any other order yields true. A
        // null list returns false.
        dto.detailsOrders?.let {
            var showAddress = false
            it.forEach {
                showAddress = with(it) {
                    if (giftRegistry) {
                        personalpurchase!!
                    } else {
                        true
                    }
                }
            }
            return showAddress
        }

        return false
    }

    /**
     * Adds up each order's raw total before formatting, so for example 150.5 and 49.5 give 200.0.
     * An empty or null list formats 0.0.
     */
    private fun getTotalPrice(dto: GetDetailsDto): String {
        var total = 0.0
        dto.detailsOrders?.forEach {
            total = total + it.total.toDouble()
        }
        return Toolbox.formatToCurrency(total)
    }

    /**
     * The checks run in order: a pending_payment or "Vencido" status hides the reference first,
     * then an in-store first item, then any orderRef containing the lowercase text "sg".
     */
    private fun showOrderReference(order: DetailsOrder): Boolean {
        val status = order.status ?: ""
        return when {
            status == "pending_payment" || status == "Vencido" -> false
            order.items.firstOrNull()?.deliveryStatus == "Compra en tienda" -> false
            order.orderRef.contains("sg") -> false
            else -> true
        }
    }

    /**
     * Reads only the first order and its first payment, even when called for a later shipping
     * group, so every group gets the same values.
     */
    private fun getOpenPayInfo(dto: GetDetailsDto): OrderDetailModel.OpenPayInfo {
        val payment = dto.detailsOrders.firstOrNull()?.paymentInfo?.firstOrNull()
        return OrderDetailModel.OpenPayInfo(
            isOpenPay = payment?.paymentType == "openpay",
            isPendingOpenPay = dto.detailsOrders.firstOrNull()?.status == "pending_payment",
            showPaymentInfo = (payment?.authorizedAmount ?: 0.0F) > 0.0F,
            dateOpenPayLimit = payment?.openPayPayment?.openPayExpiryDateAndTim ?: "",
            openPayReference = payment?.openPayPayment?.openPayReference ?: "",
            openPayStatus = when {
                // The status and color whens use the same order of checks: pending_payment, then
                // "Vencido", then a positive authorized amount, else cancelled. For example, a
                // pending order with a positive amount still shows as pending.
                dto.detailsOrders.firstOrNull()?.status == "pending_payment" -> "Pendiente"
                dto.detailsOrders.firstOrNull()?.status == "Vencido" -> "Vencido"
                (payment?.authorizedAmount ?: 0.0F) > 0.0F -> "Pagado"
                else -> "Cancelado"
            },
            openPayStatusColor = when {
                dto.detailsOrders.firstOrNull()?.status == "pending_payment" -> R.color.orange_ec9e00
                dto.detailsOrders.firstOrNull()?.status == "Vencido" -> R.color.bad
                (payment?.authorizedAmount ?: 0.0F) > 0.0F -> R.color.date
                else -> R.color.bad
            },
            openPayDestinationBank = "",
            openPayCodePayment = "",
        )
    }

    /**
     * The button shows when any item in any order is not cancelled. It is still hidden when the
     * first item of the first order is pending payment or has an expired payment.
     */
    private fun showButtonTicket(dto: GetDetailsDto): Boolean {
        val typeItem = dto.detailsOrders?.firstOrNull()?.items?.firstOrNull()
        val isPaymentPendingOrExpired = typeItem?.paymentExpired == true || typeItem?.paymentPending == true
        var showButtonTicket = false

        dto.detailsOrders?.let {
            it.forEach {
                it.items.forEach {
                    if (!it.cancelled) {
                        showButtonTicket = true
                    }
                }
            }
        }
        return showButtonTicket && !isPaymentPendingOrExpired
    }

    /**
     * Mirrors showButtonTicket, but looks for any cancelled item. It uses the same
     * pending-or-expired check on the first item, so both buttons can be true at the same time.
     */
    private fun showButtonRefundTicket(dto: GetDetailsDto): Boolean {
        val typeItem = dto.detailsOrders?.firstOrNull()?.items?.firstOrNull()
        val isPaymentPendingOrExpired = typeItem?.paymentExpired == true || typeItem?.paymentPending == true
        var showButtonRefundTicket = false
        dto.detailsOrders?.let {
            it.forEach {
                it.items.forEach {
                    if (it.cancelled) {
                        showButtonRefundTicket = true
                    }
                }
            }
        }

        return showButtonRefundTicket && !isPaymentPendingOrExpired
    }

    /**
     * A null list counts as size 0, so it gives false, as does any count other than exactly one.
     */
    private fun isJustOneShippingGroup(dto: GetDetailsDto): Boolean {
        return if ((dto.detailsOrders?.size ?: 0) == 1) {
            true
        } else {
            false
        }
    }

    /**
     * Gathers every order's payments in order and removes duplicates. The same card paid for
     * several shipping groups is therefore listed once at the top.
     */
    private fun getListPayment(dto: GetDetailsDto): ArrayList<OrderDetailModel.Payment> {
        val listPayment: ArrayList<OrderDetailModel.Payment> = arrayListOf()
        dto.detailsOrders?.forEach {
            listPayment.addAll(getListPayment(it))
        }
        return cleanListPayment(listPayment)
    }

    // Keeps one payment for each distinct name and total
    private fun cleanListPayment(listPayment: ArrayList<OrderDetailModel.Payment>): ArrayList<OrderDetailModel.Payment> {
        // The key uses the text of the formatted total. Two payments with the same name and
        // displayed amount merge into one, even if they come from different orders. A zero total
        // gives the key "name " with a trailing space.
        val cleanListPayment: ArrayList<OrderDetailModel.Payment> = arrayListOf()
        val listHashCode = arrayListOf<String>()
        listPayment.forEach {
            listHashCode.add("${it.name} ${it.total}")
        }

        // distinct keeps keys in the order they first appear, and searchPayment returns the first
        // payment with that key. The kept entries therefore keep their original order.
        listHashCode.distinct().forEach {
            searchPayment(listPayment, it)?.let {
                cleanListPayment.add(it)
            }
        }

        return cleanListPayment
    }

    private fun searchPayment(listPayment: ArrayList<OrderDetailModel.Payment>, hashCode: String): OrderDetailModel.Payment? {

        listPayment.forEach {
            if (hashCode == "${it.name} ${it.total}") {
                return it
            }
        }

        return null
    }

    private fun getListShippingGroup(
        dto: GetDetailsDto,
        hasOneShippingGroup: Boolean,
        isSameAddress: Boolean,
        isGiftTable: Boolean
    ): ArrayList<OrderDetailModel.ShippingGroup> {
        // Builds one group per order in list order. Each flag here is the per-group side of an
        // order-wide flag. The delivery address shows only when the address is not already shown
        // once at the top, and the registry likewise. The order reference shows only when there
        // are several groups.
        val listShippingGroup: ArrayList<OrderDetailModel.ShippingGroup> = arrayListOf()
        dto.detailsOrders?.forEach {
            listShippingGroup.add(
                OrderDetailModel.ShippingGroup(
                    orderReference = it.orderRef ?: "",
                    sourceShipId = it.sourceShipId ?: "",
                    sourceOrderId = it.sourceOrderId ?: "",
                    codeBar = it.lpBarCodeNbr ?: "",
                    isShoppingStore = it.canal == "physical" && (it.storeName ?: "").isNotEmpty(),
                    isDeliveryAddress = (it.address != null) && showAddressOnGiftRegistry(dto) && !isSameAddress,
                    isGiftTable = (it.giftRegistry) && !isGiftTable,
                    nameStore = it.storeName ?: "",
                    justOneShippingGroup = hasOneShippingGroup,
                    showCodeBar = showCodeBar(it),
                    showOrderReference = (showOrderReference(it) && !hasOneShippingGroup),
                    listProducts = orderProduct(getProducts(it)),
                    paymentMethod = getListPayment(it),
                    paymentInfo = getPaymentInfoDetail(it),
                    deliveryAddress = getDeliveryAddress(it),
                    giftTable = getGiftTable(it),
                    openPayInfo = getOpenPayInfo(dto)
                )
            )
        }
        return listShippingGroup
    }

    /**
     * Each payment adds one entry, followed directly by a points entry when it used points. For
     * example, a card payment with 50 pesos in points gives two entries.
     */
    private fun getListPayment(order: DetailsOrder): ArrayList<OrderDetailModel.Payment> {
        val listPayment: ArrayList<OrderDetailModel.Payment> = arrayListOf()
        order.paymentInfo.forEach {
            // The amount comes from the authorized amount, then the digital wallet's promotion
            // amount, then 0.0. A zero amount later shows as an empty total.
            val total = it.authorizedAmount?.toDouble() ?: it.digitalWallet.promotionAmount ?: 0.0
            // The name prefers the description over the card type, while the icon lookup prefers
            // the card type. The same payment can therefore show one name and an icon matched on
            // another field.
            val name = it.description ?: it.cardPayment?.cardType ?: "Desconocido"
            val description = it.cardPayment?.cardType ?: it.description ?: ""
            listPayment.add(
                OrderDetailModel.Payment(
                    name = name,
                    type = it.paymentType ?: "",
                    cardNumber = it.cardPayment?.cardSuffix?.replace("X", "") ?: "",
                    total = if (total > 0.0) beautifyPrice(total) else SpannableString(""),
                    image = getIconPayment(description),
                    isAlertNotInvoice = (it.cardPayment?.cardType ?: "").trim().lowercase().contains("sodexo")
                )
            )
            it.detailsPoint?.let {
                if ((it.pesosUsed ?: 0.0) > 0.0) {
                    listPayment.add(
                        OrderDetailModel.Payment(
                            name = "Puntos BBVA",
                            total = beautifyPrice(it.pesosUsed),
                            image = R.drawable.ic_puntos_bbva
                        )
                    )
                }
            }
        }
        return listPayment
    }

    /**
     * A physical-channel order without tracking returns true on its first item, whatever the
     * barcode holds. An order with no items skips this and returns false. Otherwise the barcode
     * shows when any item is delivered, as an order or as a gift, and a barcode number exists.
     */
    private fun showCodeBar(order: DetailsOrder): Boolean {
        var showButton = false
        order.items.forEach {
            if (it.deliveryStatus == "Pedido entregado") {
                showButton = true
            }
            if (it.deliveryStatus == "Regalo entregado") {
                showButton = true
            }
            if (!order.hasTracking && order.canal == "physical") {
                return true
            }
        }
        return showButton && (order.lpBarCodeNbr ?: "").isNotEmpty()
    }

    // Moves gifts, warranties, protections and digital products to the end
    private fun orderProduct(listProducts: ArrayList<OrderDetailModel.Product>): ArrayList<OrderDetailModel.Product> {
        // A stable split: ordinary products keep their relative order, then the extra types follow
        // in their own original order.
        val firstList: ArrayList<OrderDetailModel.Product> = arrayListOf()
        val secondList: ArrayList<OrderDetailModel.Product> = arrayListOf()
        listProducts.forEach {
            if (it.type == "gift_product" || it.type == "warranty" || it.type == "protection" || it.type == "Digital") {
                secondList.add(it)
            } else {
                firstList.add(it)
            }
        }
        firstList.addAll(secondList)
        return firstList
    }

    private fun getProducts(order: DetailsOrder): ArrayList<OrderDetailModel.Product> {
        // Item fields are copied with empty-string or zero defaults. The delivery alert reads the
        // order's status, not the item's.
        val products: ArrayList<OrderDetailModel.Product> = arrayListOf()
        order.items?.forEach {
            products.add(
                OrderDetailModel.Product(
                    imageUrl = it.smallImage ?: "",
                    name = it.displayName ?: "",
                    sku = it.skuId ?: "",
                    status = getStatus(it),
                    type = getTypeProduct(it),
                    brand = it.brandId ?: "",
                    sourceItemId = it.sourceItemId ?: "",
                    sourceOrderId = order.sourceOrderId ?: "",
                    sourceShipId = order.sourceShipId ?: "",
                    productId = it.productId ?: "",
                    rowPrice = it.itemTotalListPrice ?: 0.0,
                    rowDiscount = it.itemTotal ?: 0.0,
                    price = getPrice(it),
                    discount = beautifyPrice(it.itemTotal),
                    colorStatus = getColorStatus(it),
                    promotion = it.promotion ?: "",
                    quantity = it.quantity?.toString() ?: "",
                    color = it.variantInfo?.color ?: "",
                    size = it.variantInfo?.size ?: "",
                    matter = it.variantInfo?.material ?: "",
                    dimension = it.variantInfo?.dimensions ?: "",
                    texture = it.variantInfo?.texture ?: "",
                    sellerName = it.sellerName ?: "",
                    sellerId = it.sellerSkuId ?: "",
                    certificateUrl = it.certificateUrl ?: "",
                    cancelDate = it.cancellationDate ?: "",
                    refundedDate = it.refoundedDate ?: "",
                    email = order.email ?: "",
                    showDeliveryBigTicketAlert = order.status == "Pedido entregado" || order.status == "Regalo entregado",
                    isExtendedWarranty = it.extendedWarranty,
                    isCellularProtection = it.cellularProtection,
                    codeDownloadDigital = it.dfProductKey ?: "",
                    cancelStatusSOMS = it.somsCancelStatus,
                    isErrorDownloadDigital = it.dfProductKey.isNullOrEmpty(),
                    isErrorCertificate = it.certificateUrl.isNullOrEmpty(),
                    showDiscount = it.itemTotalListPrice > it.itemTotal && it.itemTotal > 1.0,
                    showDateStatus = it.cancellationDate.isNullOrEmpty()
                        .not() && it.refoundedDate.isNullOrEmpty().not(),
                    isCancel = it.cancelled,
                    isDelivered = it.deliveryStatus == "Pedido entregado",
                    showButtonTracking = showButtonTracking(it),
                    showButtonRefund = it.cancelled,
                    isMarketPlace = order.marketPlace,
                    showButtonRateSeller = it.sellerName.isNullOrEmpty()
                        .not() && it.deliveryStatus == "Pedido entregado",
                    isInternationalSeller = it.internationalSeller
                )
            )
        }
        return products
    }

    /**
     * The order of the branches decides the label. An item that is both cancelled and pending
     * payment gets an empty status, because the payment checks come before the cancelled check.
     */
    private fun getStatus(items: DetailsItems): String {
        return when {
            items.extendedWarranty -> ""
            items.cellularProtection -> ""
            items.paymentPending -> ""
            items.paymentExpired -> ""
            items.cancelled -> "Cancelado"
            items.isRefounded -> "Devuelto"
            items.deliveryStatus == "Compra en tienda" -> ""
            items.deliveryStatus == "Compra en linea" -> ""
            else -> items.deliveryStatus ?: ""
        }
    }

    /**
     * A list price under 1.0 makes the item a gift product, and this check comes before the
     * warranty and protection checks. Otherwise the product type is returned as given, because
     * each branch of the when assigns the value it matched.
     */
    private fun getTypeProduct(items: DetailsItems): String {
        var typeProduct = items.productType ?: ""
        if (items.itemTotalListPrice < 1.0) {
            return "gift_product"
        }
        if (items.extendedWarranty) {
            return "warranty"
        }
        if (items.cellularProtection) {
            return "protection"
        }

        when (typeProduct) {
            "Digital" -> typeProduct = "Digital"
            "Air Time" -> typeProduct = "Air Time"
            "Big Ticket" -> typeProduct = "Big Ticket"
            "Gift Certificate" -> typeProduct = "Gift Certificate"
        }
        return typeProduct
    }

    /**
     * Items under 1.0 show the plain text "GRATIS" with no spans, which matches the gift_product
     * rule in getTypeProduct.
     */
    private fun getPrice(items: DetailsItems): SpannableString {
        var priceWithOrWithoutDiscount = beautifyPrice(items.itemTotalListPrice)
        if (items.itemTotalListPrice < 1.0) {
            priceWithOrWithoutDiscount = SpannableString("GRATIS")
        }
        return priceWithOrWithoutDiscount
    }

    /**
     * Cancelled takes priority over refunded, and every other item gets the default color.
     */
    private fun getColorStatus(items: DetailsItems): Int {
        var colorStatus = R.color.green_zaltavan2
        if (items.cancelled) {
            colorStatus = R.color.red
        } else if (items.isRefounded) {
            colorStatus = R.color.carbon
        }
        return colorStatus
    }

    /**
     * Tracking shows only when no excluding case applies: an in-store purchase, a digital product,
     * a warranty or protection item, a pending or expired payment, or a cancelled or refunded
     * item.
     */
    private fun showButtonTracking(items: DetailsItems): Boolean {
        return when {
            items.deliveryStatus == "Compra en tienda" -> false
            items.productType == "Digital" -> false
            items.extendedWarranty -> false
            items.cellularProtection -> false
            items.paymentPending -> false
            items.paymentExpired -> false
            items.cancelled -> false
            items.isRefounded -> false
            else -> true
        }
    }

    /**
     * The PayPal folios and bonus amount come from the first payment only. The
     * international-seller flag comes from the first item. amount is the raw total as text, not
     * formatted currency.
     */
    private fun getPaymentInfoDetail(order: DetailsOrder): OrderDetailModel.PaymentInfo {
        val payment = order.paymentInfo.firstOrNull()
        return OrderDetailModel.PaymentInfo(
            ticket = order.boleta ?: "",
            listAuthorizationBank = getListAuthorizationBank(order),
            terminal = order.terminal ?: "",
            store = order.tienda ?: "",
            codeInvoice = order.facturacion ?: "",
            showButtonInvoice = showButtonInvoice(order),
            showCodeInvoice = showCodeInvoice(order),
            paypalId = payment?.payPal?.folioPago ?: "",
            paypalReference = payment?.payPal?.folioPaypal ?: "",
            isMarketPlace = order.marketPlace,
            internationalSeller = order.items.firstOrNull()?.internationalSeller ?: false,
            showBonusAmount = (order.paymentInfo.firstOrNull()?.totalMedBonusAmount
                ?: 0.0) > 0.0,
            bonusAmount = beautifyPrice(order.paymentInfo.firstOrNull()?.totalMedBonusAmount),
            messageBonusAmount = getMessageBonusAmount(order),
            amount = order.total.toString()
        )
    }

    /**
     * Each payment can add up to three lines. When a charge number exists, the line label carries
     * the shortened description. A payment that used points adds a line with the same charge
     * number. The special payment type adds a line with its own authorization number.
     */
    private fun getListAuthorizationBank(order: DetailsOrder): ArrayList<AuthorizationBankModel> {
        val listAuthorizationBank: ArrayList<AuthorizationBankModel> = arrayListOf()
        order.paymentInfo.forEach {
            val description = it.description ?: it.cardPayment?.cardType ?: ""
            val chargeNumber = it.chargeNumber ?: ""
            if (chargeNumber.isNotEmpty()) {
                listAuthorizationBank.add(AuthorizationBankModel("Autorización bancaria ${getDescription(description)}:", chargeNumber))
            }

            if ((it.detailsPoint?.pesosUsed ?: 0.0) > 0.0) {
                listAuthorizationBank.add(AuthorizationBankModel("Autorización bancaria Puntos BBVA:", chargeNumber))
            }

            if (it.paymentType == "openpay" && it.openPayPayment?.authNumber != null) {
                listAuthorizationBank.add(AuthorizationBankModel("Autorización bancaria:", it.openPayPayment?.authNumber!!))
            }
        }
        return listAuthorizationBank
    }

    /**
     * The text is lowercased and trimmed before the contains checks, so the checks ignore case.
     * Cash, transfer and external-card descriptions give an empty suffix. Descriptions containing
     * a store-card name or "lpc" collapse to that store name, and anything else is only trimmed.
     */
    private fun getDescription(description: String): String {
        return when {
            description.lowercase(Locale.ROOT).trim().contains("Tarjeta Externa".lowercase(Locale.ROOT)) -> {
                ""
            }
            description.lowercase(Locale.ROOT).trim().contains("Efectivo".lowercase(Locale.ROOT)) -> {
                ""
            }
            description.lowercase(Locale.ROOT).trim().contains("Transferencia".lowercase(Locale.ROOT)) -> {
                ""
            }
            description.lowercase(Locale.ROOT).trim().contains("Liverpool".lowercase(Locale.ROOT)) -> {
                "Liverpool"
            }
            description.lowercase(Locale.ROOT).trim().contains("lpc") -> {
                "Liverpool"
            }
            description.lowercase(Locale.ROOT).trim().contains("Zaltavan".lowercase(Locale.ROOT)) -> {
                "Zaltavan"
            }
            else -> description.trim()
        }
    }

    /**
     * Picks the first message only when the order has an invoice code, is neither pending_payment
     * nor "Vencido", and has no refunded or cancelled item. Every other case gets the second
     * message.
     */
    private fun getMessageBonusAmount(order: DetailsOrder): String {
        var showButtonRefundOrCancelTicket = false
        order.items.forEach {
            if (it.isRefounded || it.cancelled) {
                showButtonRefundOrCancelTicket = true
            }
        }
        return if ((order.facturacion ?: "").isNotEmpty() &&
            order.status != "pending_payment" &&
            order.status != "Vencido" && !showButtonRefundOrCancelTicket
        ) {
            "Monto obtenido por promociones"
        } else {
            "Monto a obtener por promociones"
        }
    }

    /**
     * Uses the same conditions as getMessageBonusAmount. It also returns false when the order's
     * only payment has a card type containing that particular card name.
     */
    private fun showCodeInvoice(order: DetailsOrder): Boolean {
        var showButtonRefundOrCancelTicket = false
        order.items.forEach {
            if (it.isRefounded || it.cancelled) {
                showButtonRefundOrCancelTicket = true
            }
        }

        if (order.paymentInfo.size == 1) {
            val payment = order.paymentInfo.firstOrNull()
            payment?.let {
                val paymentDescription = (payment.cardPayment?.cardType ?: "").trim().lowercase()
                if (paymentDescription.contains("sodexo")) {
                    return false
                }
            }
        }

        return (order.facturacion ?: "").isNotEmpty() &&
                order.status != "pending_payment" &&
                order.status != "Vencido" && !showButtonRefundOrCancelTicket
    }

    private fun showButtonInvoice(order: DetailsOrder): Boolean {

        // The card-type check applies only when there is exactly one payment. A mixed payment that
        // includes that card still passes on to the checks below.
        if (order.paymentInfo.size == 1) {
            val payment = order.paymentInfo.firstOrNull()
            payment?.let {
                val paymentDescription = (payment.cardPayment?.cardType ?: "").trim().lowercase()
                if (paymentDescription.contains("sodexo")) {
                    return false
                }
            }
        }

        var showButtonRefundOrCancelTicket = false
        order.items.forEach {
            if (it.isRefounded || it.cancelled) {
                showButtonRefundOrCancelTicket = true
            }

            // Any item from an international seller, or any gift certificate item, hides the
            // invoice button at once, whatever the refund state.
            if (it.internationalSeller || it.productType == "Gift Certificate") {
                return false
            }
        }

        // Marketplace orders do not need an invoice code. Both branches hide the button once an
        // invoice has been generated.
        return if (order.marketPlace) {
            order.status != "pending_payment" &&
                    order.status != "Vencido" && !showButtonRefundOrCancelTicket && !order.invoiceGenerated
        } else {
            (order.facturacion ?: "").isNotEmpty() &&
                    order.status != "pending_payment" &&
                    order.status != "Vencido" && !showButtonRefundOrCancelTicket && !order.invoiceGenerated
        }
    }

    /**
     * An order without an address gets the location icon and an empty title and description.
     */
    private fun getDeliveryAddress(order: DetailsOrder): OrderDetailModel.DeliveryAddress {
        return OrderDetailModel.DeliveryAddress(
            icon = order.address?.nickName?.let { getDeliveryIcon(it) } ?: R.drawable.ic_location,
            title = order.address?.nickName?.let { getAddressTitle(it, order.address?.homeAddressNickName ?: "") } ?: "",
            description = order.address?.let { getAddressDetail(it) } ?: "",
        )
    }

    /**
     * Adds each present part after the previous one. A street "A" with number "5" and municipality
     * "B" gives "A 5, B". When the street is missing, the text starts with a space or a comma.
     */
    private fun getAddressDetail(address: DetailsAddress): String {
        var fullAddress = ""

        if (address.street.isNullOrEmpty().not()) {
            fullAddress += address.street
        }

        if (address.exteriorNumber.isNullOrEmpty().not()) {
            fullAddress += " ${address.exteriorNumber}"
        }

        if (address.muncipioDelegacion.isNullOrEmpty().not()) {
            fullAddress += ", ${address.muncipioDelegacion}"
        }

        if (address.codigoPostal.isNullOrEmpty().not()) {
            fullAddress += ", ${address.codigoPostal}"
        }

        if (address.estado.isNullOrEmpty().not()) {
            fullAddress += ", ${address.estado}"
        }

        if (address.ciudad.isNullOrEmpty().not()) {
            fullAddress += ", ${address.ciudad}"
        }

        return fullAddress
    }

    /**
     * The key is matched against localized strings, so it must equal one of them exactly. Home
     * delivery shows the address's own nickname in bold, or the default delivery title when it is
     * empty. The other two cases put a bold label before the nickname.
     */
    private fun getAddressTitle(key: String, title: String): String {
        val homeAddress = Utilities.getString(R.string.direction_envio_domicilio)
        val cnc = Utilities.getString(R.string.direction_entrega_cnc)
        val titleDelivery = Utilities.getString(R.string.shopping_delivery_title)
        val homeAddressNickName = Utilities.getString(R.string.direction_entrega_cnc_value)
        val cncNickName = Utilities.getString(R.string.direction_entrega_cnc_car)

        return when (key) {
            homeAddress -> if (title.isNotEmpty()) {
                setBoldString(title)
            } else {
                setBoldString(titleDelivery)
            }
            cnc -> setBoldString(homeAddressNickName) + " $title"
            else -> setBoldString(cncNickName) + " $title"
        }
    }

    /**
     * Wraps the text in b tags, so the title is HTML markup.
     */
    private fun setBoldString(value: String): String {
        return "<b>${value}</b>"
    }

    /**
     * Uses the same localized keys as getAddressTitle. An empty key or home delivery gets the
     * location icon, and any other unknown key falls to the last icon.
     */
    private fun getDeliveryIcon(homeAddressNickName: String): Int {
        return when (homeAddressNickName) {
            "" -> R.drawable.ic_location
            Utilities.getString(R.string.direction_envio_domicilio) -> R.drawable.ic_location
            Utilities.getString(R.string.direction_entrega_cnc) -> R.drawable.ic_click_collect
            else -> R.drawable.ic_click_collect_car
        }
    }

    private fun getGiftTable(order: DetailsOrder): OrderDetailModel.GiftTable {
        return OrderDetailModel.GiftTable(order.eventName ?: "", order.eventNumber ?: "")
    }

    private fun getIconPayment(description: String): Int {
        // Lowercased and trimmed so every later check ignores case and surrounding spaces.
        val paymentDescription = description.lowercase(Locale.ROOT).trim()
        // Store cards match when the description is part of the card name; the rest match by content or equality
        val iconImage = when {
            paymentDescription.isEmpty() -> R.drawable.ic_efectivo
            "Liverpool Departamental".lowercase().contains(paymentDescription) -> R.drawable.ic_zaltavan_dep
            "Tarjeta Liverpool Departamental".lowercase().contains(paymentDescription) -> R.drawable.ic_zaltavan_dep
            "Liverpool".lowercase().contains(paymentDescription) -> R.drawable.ic_zaltavan_dep
            "liverpool".lowercase().contains(paymentDescription) -> R.drawable.ic_zaltavan_dep
            "Tarjeta Liverpool".lowercase().contains(paymentDescription) -> R.drawable.ic_zaltavan_dep
            "fabricasDeFrancia".lowercase().contains(paymentDescription) -> R.drawable.ic_zaltavan_dep
            // This and the next contains check match anywhere in the description. Any description
            // holding "lpc" therefore stops at the contains branch before the equality branch
            // below.
            paymentDescription.contains("Transferencia".lowercase()) -> R.drawable.ic_spei
            paymentDescription.contains("LPC".lowercase()) -> R.drawable.visa_liver
            paymentDescription == "LPC".lowercase() -> R.drawable.visa_liver
            paymentDescription == "visa".lowercase() -> R.drawable.visa
            paymentDescription == "americanExpress".lowercase() -> R.drawable.amex
            paymentDescription == "sb_deptal".lowercase() -> R.drawable.zaltavan_dep
            paymentDescription == "sb_visa".lowercase() -> R.drawable.zaltavan_visa
            paymentDescription == "paypal".lowercase() -> R.drawable.paypal_logo
            paymentDescription == "Trajeta Externa".lowercase() -> R.drawable.ic_bank
            paymentDescription == "Tarjeta Externa".lowercase() -> R.drawable.ic_bank
            paymentDescription == "MEC".lowercase() -> R.drawable.ic_vc_liverpool
            paymentDescription == "Monedero corporativo".lowercase() -> R.drawable.ic_vc_liverpool
            paymentDescription == "sodexo".lowercase() -> R.drawable.ic_pluxee
            paymentDescription == "sodexo_Premium".lowercase() -> R.drawable.ic_pluxee_premium
            paymentDescription == "Efectivo/Contado".lowercase() -> R.drawable.ic_efectivo
            paymentDescription == "Efectivo".lowercase() -> R.drawable.ic_efectivo
            paymentDescription == "Monedero Digital".lowercase() -> R.drawable.ic_credit_med
            paymentDescription == "Vale/Monedero".lowercase() -> R.drawable.ic_credit_med
            paymentDescription == "digitalWallet".lowercase() -> R.drawable.ic_credit_med
            paymentDescription == "wallet".lowercase() -> R.drawable.ic_credit_med
            paymentDescription == "masterCard".lowercase() -> R.drawable.mastercard
            else -> R.drawable.ic_efectivo
        }
        return iconImage
    }

    // Shrinks and raises the decimals of the formatted price
    private fun beautifyPrice(value: Double?): SpannableString {
        // A missing value formats as 0.0. The spans start one character after the first period and
        // run to the end of the text, so in "$1,234.50" only "50" is shrunk and raised.
        val formattedPrice = Toolbox.formatToCurrency(value ?: 0.0) ?: ""
        // Without a period, indexOf gives -1 and decimal becomes 0, so the spans cover the whole
        // text.
        val decimal = formattedPrice.indexOf(".", 0) + 1
        val string = SpannableString(formattedPrice)
        string.setSpan(RelativeSizeSpan(.6f), decimal, formattedPrice.length, 0)
        string.setSpan(SuperscriptSpanCustom(), decimal, formattedPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return string
    }
}
