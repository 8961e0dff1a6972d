/*
 * Gson-mapped destination reference that holds only an integer id, which defaults to 0.
 */
package mx.com.zaltavan.atgadapterclient.params.credit2

import com.google.gson.annotations.SerializedName

class PaymentDestinationParams {
    @SerializedName("id")
    var id: Int? = 0
}
