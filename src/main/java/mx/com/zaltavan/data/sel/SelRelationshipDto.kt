/*
 * Gson maps each JSON object's "id" and "nombre" keys onto these two fields.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelRelationshipDto (
    @SerializedName("id")
    val id:Int,
    @SerializedName("nombre")
    val name: String,
)
