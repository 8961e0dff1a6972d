/*
 * A Gson-mapped wrapper holding a type and an optional Investment, both nullable.
 */
package mx.com.zaltavan.credit.entities

import com.google.gson.annotations.SerializedName

data class Investments(
    @SerializedName("type")
    val type: String?,
    @SerializedName("investment")
    val investment: Investment?
)
