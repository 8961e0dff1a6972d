/*
 * Details of a hired membership: contract and expiration dates, total, iva, reference and voucher,
 * all strings defaulting to empty that Gson can still set to null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments

import com.google.gson.annotations.SerializedName

class DeferredPaymentsHiredMembershipDataDTO {
    @SerializedName("contractDate")
    var contractDate: String? = ""

    @SerializedName("expirationDate")
    var expirationDate: String? = ""

    @SerializedName("membershipTotal")
    var membershipTotal: String? = ""

    @SerializedName("reference")
    var reference: String? = ""

    @SerializedName("iva")
    var iva: String? = ""

    @SerializedName("voucher")
    var voucher: String? = ""
}
