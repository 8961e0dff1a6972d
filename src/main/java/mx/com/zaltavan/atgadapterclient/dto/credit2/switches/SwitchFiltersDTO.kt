package mx.com.zaltavan.atgadapterclient.dto.credit2.switches

import com.google.gson.annotations.SerializedName

/**
 * One name and value filter of a switch.
 */
class SwitchFiltersDTO {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("value")
    var value: String? = null
}
