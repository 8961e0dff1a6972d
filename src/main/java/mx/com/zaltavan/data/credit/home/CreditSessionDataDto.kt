/*
 * Gson response envelope with a numeric code, a description and the CreditSessionDto under the
 * data key.
 */
package mx.com.zaltavan.data.credit.home

import com.google.gson.annotations.SerializedName

data class CreditSessionDataDto(
  @SerializedName("code")
  val code: Int,
  @SerializedName("description")
  val description: String,
  @SerializedName("data")
  val data: CreditSessionDto
)
