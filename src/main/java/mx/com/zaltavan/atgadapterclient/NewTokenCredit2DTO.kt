/*
 * Gson-mapped response with a code, a description and a nested data object whose token field
 * carries the returned token.
 */
package mx.com.zaltavan.atgadapterclient

import com.google.gson.annotations.SerializedName
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class NewTokenCredit2DTO: AtgAdapterDto() {
    @SerializedName("code")
    private val code: String = ""

    @SerializedName("description")
    private val description: String = ""

    @SerializedName("data")
    val data: TokenData= TokenData()
}
