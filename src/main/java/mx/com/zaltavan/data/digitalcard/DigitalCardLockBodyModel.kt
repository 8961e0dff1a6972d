/*
 * Gson request body for a card lock call, serialising cardType and typeBlock.
 */
package mx.com.zaltavan.data.digitalcard

import com.google.gson.annotations.SerializedName

data class DigitalCardLockBodyModel (
    @SerializedName("cardType")
    private val cardType: String,
    @SerializedName("typeBlock")
    private val typeBlock: String
)
