package mx.com.zaltavan.atgadapterclient.dto.credit2.switches

import com.google.gson.annotations.SerializedName

/**
 * One credit feature switch.
 */
class SwitchCredit2DTO {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("key")
    var key: String? = null

    @SerializedName("brand")
    var brand: String? = null

    @SerializedName("site")
    var site: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("enabled")
    var enabled: Boolean? = null

    @SerializedName("applicationKey")
    var applicationKey: String? = null

    @SerializedName("filters")
    var filters: MutableList<SwitchFiltersDTO>? = null
}
