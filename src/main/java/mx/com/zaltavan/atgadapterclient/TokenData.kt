/*
 * Gson model for the nested data object, mapping its token string.
 */
package mx.com.zaltavan.atgadapterclient

import com.google.gson.annotations.SerializedName

class TokenData() {
    @SerializedName("token")
    val token: String = ""
}
