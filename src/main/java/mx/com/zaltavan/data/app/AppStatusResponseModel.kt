/*
 * Pairs a nested AppStatusModel with the reply's top-level numeric code.
 */
package mx.com.zaltavan.data.app

import com.google.gson.annotations.SerializedName

data class AppStatusResponseModel(
    @SerializedName("status")
    val status: AppStatusModel,
    @SerializedName("code")
    val code: Int
  )
