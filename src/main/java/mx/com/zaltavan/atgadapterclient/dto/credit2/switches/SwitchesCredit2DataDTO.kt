/*
 * Payload of SwitchesCredit2DTO: switches starts as an empty list, and paginator is declared Any,
 * so Gson does not bind it to Paginator.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.switches

import com.google.gson.annotations.SerializedName

class SwitchesCredit2DataDTO {

    @SerializedName("type")
    var type: String? = ""

    @SerializedName("switches")
    var switches: List<SwitchCredit2DTO>? = ArrayList()

    @SerializedName("paginator")
    var paginator: Any? = Paginator()

}
