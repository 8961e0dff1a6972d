/*
 * Gson reads the top-level "data" array into a list of relationship entries.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelRelationshipListResponseDto (
    @SerializedName("data")
    val data: List<SelRelationshipDto>
)
