/*
 * Holds a card on/off record parsed from JSON; its four private string fields start empty and have
 * no accessors here.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import com.google.gson.annotations.SerializedName

class OnOffDTO {

    @SerializedName("type")
    private val type: String= ""

    @SerializedName("status")
    private val status: String=""

    @SerializedName("idleTime")
    private val idleTime: String=""

    @SerializedName("retries")
    private val retries:String= ""

}
