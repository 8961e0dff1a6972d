/*
 * One benefit's description and porcentage text, both defaulting to empty strings.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class Benefit(
	@SerializedName("desc") val desc: String? = "",
	@SerializedName("porcentage") val porcentage: String?  = ""
)
