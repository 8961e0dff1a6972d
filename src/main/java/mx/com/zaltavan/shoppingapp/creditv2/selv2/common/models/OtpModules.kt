/*
 * Holds five optional strings that Gson maps from JSON keys prefixed 00 through 04; an absent key
 * leaves its field null.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.common.models

import com.google.gson.annotations.SerializedName

data class OtpModules(
    @SerializedName("00-DEF") val def: String? = null,
    @SerializedName("01-SL") val sl: String? = null,
    @SerializedName("02-HP") val hp: String? = null,
    @SerializedName("03-AC") val ac: String? = null,
    @SerializedName("04-CN") val cn: String? = null)
