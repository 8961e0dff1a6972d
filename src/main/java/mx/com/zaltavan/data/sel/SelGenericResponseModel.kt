/*
 * Holds a numeric code with its text description, without any JSON key annotations.
 */
package mx.com.zaltavan.data.sel

data class SelGenericResponseModel(
    val code: Int,
    val description: String
)
