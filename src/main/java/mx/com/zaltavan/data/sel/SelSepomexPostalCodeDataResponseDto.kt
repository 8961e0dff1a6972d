/*
 * Top-level Gson shape of a postal-code reply, with the same code, description and status envelope
 * but SelSepomexCitiesDataDto as its data.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelSepomexPostalCodeDataResponseDto (
    @SerializedName("code"        ) val code        : Int,
    @SerializedName("description" ) val description : String,
    @SerializedName("status"      ) val status      : StatusDto,
    @SerializedName("data"        ) val data        : SelSepomexCitiesDataDto
)
