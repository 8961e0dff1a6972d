/*
 * Status block that Gson reads from JSON: a status string, a numeric statusCode and an error
 * description.
 */
package mx.com.zaltavan.data.app

import com.google.gson.annotations.SerializedName

data class AppStatusModel(
    @SerializedName("status")
    val status: String,
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("errorDescription")
    val errorDescription: String
  )
