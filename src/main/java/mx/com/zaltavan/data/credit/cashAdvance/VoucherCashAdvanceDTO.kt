/*
 * Maps the JSON key voucher to one string, which stays empty unless that key is present.
 */
package mx.com.zaltavan.data.credit.cashAdvance

import com.google.gson.annotations.SerializedName

class VoucherCashAdvanceDTO {
    @SerializedName("voucher")
    var voucher: String? = ""
}
