/*
 * Holds a nullable flag value per environment, mapped by Gson from the QA, SIT and PROD keys.
 */
package mx.com.zaltavan.shoppingapp.common.firebase

import com.google.gson.annotations.SerializedName

data class FlagValuesByEnvironment(
    @SerializedName("QA") val qa: String?,
    @SerializedName("SIT") val sit: String?,
    @SerializedName("PROD") val prod: String?,
)
