/*
 * Gson-serialized request holding a screen-flow value, an email and an acceptance flag, and Kotlin
 * callers must supply all three.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.downsell

import com.google.gson.annotations.SerializedName

data class UpdateDownsell(

        @SerializedName("validateScreenFlow")
        val validateScreenFlow: String,

        @SerializedName("email")
        val email: String,

        @SerializedName("acceptDownsell")
        val acceptDownsell: Boolean
)
