/*
 * Mutable Gson holder for a payment card: title, payment info and a carousel list.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**
 * Each property starts as an empty object or list, so absent JSON keys leave those values rather
 * than null.
 */
class PaymentsCardDTO {
    @SerializedName("cardTitle")
    var cardTitle: CardTitleDTO? = CardTitleDTO()

    /**
     * Typed non-null, but Gson sets fields by reflection and can still store null here when the
     * JSON value is null.
     */
    @SerializedName("infoPayment")
    var infoPayment: InfoPaymentDTO = InfoPaymentDTO()

    @SerializedName("carouselPayment")
    var carouselPayment: MutableList<CarouselPaymentDTO>? = mutableListOf()
}
