/*
 * Gson-mapped deferred-payment strategy record; default values give Gson a no-argument
 * constructor, so absent keys keep 0 or "".
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments

import com.google.gson.annotations.SerializedName

data class DeferredPaymentsStrategy(
        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("name")
        val name: String = "",

        @SerializedName("description")
        val description: String = "")
