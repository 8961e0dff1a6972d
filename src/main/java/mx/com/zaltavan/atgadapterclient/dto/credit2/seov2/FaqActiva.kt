/*
 * One Gson-mapped FAQ entry; every parameter has a default, so a no-argument constructor exists.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class FaqActiva(
    @SerializedName("answer")
    var answer: String = "",
    @SerializedName("question")
    var question: String = ""
)
