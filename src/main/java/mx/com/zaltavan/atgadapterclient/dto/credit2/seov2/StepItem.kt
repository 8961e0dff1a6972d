/*
 * Gson model of one step: its text, id, image name and image URL, each defaulting to an empty
 * string but nullable.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class StepItem(
    @SerializedName("step")
    val step: String? = "",
    @SerializedName("stepId")
    val stepId: String? = "",
    @SerializedName("imgName")
    val imgName: String? = "",
    @SerializedName("imageUrl")
    val imageUrl: String? = ""
)
