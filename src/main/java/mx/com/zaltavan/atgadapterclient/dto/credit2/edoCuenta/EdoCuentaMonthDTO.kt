/*
 * Gson-mapped entry for one month, listed by EdoCuentaMonthsDataDTO.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.edoCuenta

import com.google.gson.annotations.SerializedName

class EdoCuentaMonthDTO () {

    /**
     * Starts null rather than false, so a missing key stays distinguishable from an explicit
     * false.
     */
    @SerializedName("isCurrent")
    var isCurrent: Boolean? = null

    @SerializedName("type")
    var type: String? = ""

    @SerializedName("monthId")
    var monthId: Int? = 0

    @SerializedName("monthLabel")
    var monthLabel: String? = ""

    @SerializedName("createDate")
    var createDate: String? = ""
}
