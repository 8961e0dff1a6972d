/*
 * Holds a title and a list of step items; absent keys give an empty title and an empty list.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class HowPayServices (
    @SerializedName("steps") val steps : List<StepItem>? = ArrayList(),
    @SerializedName("title") val title : String? = ""
)
