/*
 * Gson-mapped status with a code and error text.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.justMe

import com.google.gson.annotations.SerializedName

/**
 * Empty strings and -1 remain when the JSON omits a field.
 */
data class Status(
	@SerializedName("status")    var status: String? = "",
	@SerializedName("statusCode")    var statusCode: Int? = -1,
	@SerializedName("errorDescription")    var errorDescription: String? = ""
)
