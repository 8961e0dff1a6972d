/*
 * A Gson-mapped option with an id, a description, an active flag and separate web, ios and android
 * flags; updateDay is its only nullable field.
 */
package mx.com.zaltavan.credit.entities

import com.google.gson.annotations.SerializedName

data class Option(
    @SerializedName("id")
    val id: Int,
    @SerializedName("createDay")
    val createDay: String,
    @SerializedName("updateDay")
    val updateDay: String?,
    @SerializedName("description")
    val description: String,
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("web")
    val web: Boolean,
    @SerializedName("ios")
    val ios: Boolean,
    @SerializedName("android")
    val android: Boolean
)
