/*
 * Gson target that pairs a type string with one Investment, both with non-null defaults.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.investments

import com.google.gson.annotations.SerializedName

class DataInvestmentsDTO() {

    @SerializedName("type")
    var type: String? = ""

    @SerializedName("investment")
    var investment: Investment? = Investment()

}
