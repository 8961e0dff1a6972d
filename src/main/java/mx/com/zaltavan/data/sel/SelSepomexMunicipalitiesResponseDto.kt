/*
 * Top-level Gson shape of a municipalities reply: a numeric code, description text, a StatusDto
 * and the nested municipalities data object.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelSepomexMunicipalitiesResponseDto (
    @SerializedName("code"        ) val code        : Int,
    @SerializedName("description" ) val description : String,
    @SerializedName("status"      ) val status      : StatusDto,
    @SerializedName("data"        ) val data        : SelSepomexMunicipalitiesDataDto
)
