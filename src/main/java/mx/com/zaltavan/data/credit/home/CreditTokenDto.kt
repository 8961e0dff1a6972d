/*
 * Gson envelope for a token response with code, description, an AppStatusDto status and token
 * data. The defaults take effect only when the object is built from Kotlin, because status has
 * none, so there is no no-arg constructor for Gson to run.
 */
package mx.com.zaltavan.data.credit.home

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.data.app.AppStatusDto

data class CreditTokenDto(
  @SerializedName("code")
  val code: String? = "",
  @SerializedName("description")
  val description: String? = "",
  @SerializedName("status")
  val status: AppStatusDto,
  @SerializedName("data")
  val data: CreditTokenDataDto? = CreditTokenDataDto()
)
