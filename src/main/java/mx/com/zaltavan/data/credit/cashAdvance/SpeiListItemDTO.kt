/*
 * Wraps the speiList array; the list stays null when that key is absent.
 */
package mx.com.zaltavan.data.credit.cashAdvance

import com.google.gson.annotations.SerializedName

class SpeiListItemDTO {
    @SerializedName("speiList")
    var speiList: List<SpeiItemDTO>? = null
}
