/*
 * Holds a type and the EdoCuentaMonthDTO list, and months starts as an empty list.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.edoCuenta

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class EdoCuentaMonthsDataDTO () {
    @SerializedName("type")
    var type: String? = ""

    @SerializedName("months")
    var months: List<EdoCuentaMonthDTO>? = ArrayList()
}
