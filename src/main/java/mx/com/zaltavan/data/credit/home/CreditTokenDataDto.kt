/*
 * Wraps the token string and defaults it to empty when the key is missing.
 */
package mx.com.zaltavan.data.credit.home

import com.google.gson.annotations.SerializedName

data class CreditTokenDataDto(
  @SerializedName("token")
  val token: String? = ""
)
