/*
 * A Gson-mapped pairing of a card-ending string with its BinInternal details.
 */
package mx.com.zaltavan.credit.entities

import com.google.gson.annotations.SerializedName

data class Bins(
    @SerializedName("cardEnd")
    val cardEnd: String,
    @SerializedName("binInternal")
    val binInternal: BinInternal
)
