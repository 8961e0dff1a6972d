/*
 * A Gson-mapped record holding a creation day, a type and its list of Option entries.
 */
package mx.com.zaltavan.credit.entities

import com.google.gson.annotations.SerializedName

data class BinInternal(
    @SerializedName("createDay")
    val createDay: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("options")
    val options: List<Option>
)
