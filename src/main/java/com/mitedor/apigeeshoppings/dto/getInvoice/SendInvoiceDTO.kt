/*
 * Gson model for the send-invoice reply: the numeric "code" is stored in content, next to a
 * description and a nested status object.
 */
package com.mitedor.apigeeshoppings.dto.getInvoice

import com.google.gson.annotations.SerializedName
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto

class SendInvoiceDTO : ApigeeAdapterDto() {
    @SerializedName("code")
    var content: Int? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("status")
    var status: SendInvoiceStatus? = null

    class SendInvoiceStatus {
        @SerializedName("statusCode")
        var statusCode: String? = null
        @SerializedName("status")
        var status: Int? = null
    }
}
