/*
 * Holds one block type string, serialized by Gson as typeBlock.
 */
package mx.com.zaltavan.data.credit.detail

import com.google.gson.annotations.SerializedName

data class DetailCardTurnOnOff (
    @SerializedName("typeBlock") val typeBlock: String
)
