/*
 * Describes a financial-education block with a title, a description, and a download label with its
 * link; every field is nullable and defaults to empty.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class FinancialEducationDTO(
    @SerializedName("title")
    val title: String? = "",

    @SerializedName("description")
    val description: String? = "",

    @SerializedName("downloadLabel")
    val downloadLabel: String? = "",

    @SerializedName("downloadLink")
    val downloadLink: String? = ""
)
