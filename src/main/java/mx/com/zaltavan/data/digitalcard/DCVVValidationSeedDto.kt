/*
 * Seed reference whose tokenId serializes as "seedId" and tokenName as "name".
 */
package mx.com.zaltavan.data.digitalcard

import com.google.gson.annotations.SerializedName

data class DCVVValidationSeedDto(
    @SerializedName("seedId")
    val tokenId: String,
    @SerializedName("name")
    val tokenName: String
)
