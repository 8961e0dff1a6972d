/*
 * Holds a private type and a read-only labels list, which stays empty unless the JSON provides it.
 */
package mx.com.zaltavan.data.personaldataloans

import com.google.gson.annotations.SerializedName

class PersonalListDataDTO {

    @SerializedName("type")
    private var type: String? = ""

    @SerializedName("labels")
    var labels: List<LabelPersonalCredit2DTO>? = listOf()
        private set
}
