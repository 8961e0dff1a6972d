/*
 * Gson-mapped validation payload with folio, voucher and date, and the folio is read from the
 * "folioAutorizacion" key.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments

import com.google.gson.annotations.SerializedName

data class DeferredPaymentsValidationDataDTO(
        @SerializedName("folioAutorizacion")
        val folio: String = "",

        @SerializedName("voucher")
        val voucher: String = "",

        @SerializedName("fecha")
        val fecha: String = "")
