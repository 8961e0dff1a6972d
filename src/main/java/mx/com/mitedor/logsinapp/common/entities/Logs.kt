/*
 * Immutable counterpart of LogsModel with the same nine fields, built by the toLogs mapper.
 */
package mx.com.mitedor.logsinapp.common.entities

data class Logs(
    val name: String,
    val operation: String,
    val path: String,
    val requestBody: String,
    val responseBody: String,
    val curl: String,
    val date: String,
    val success: Boolean,
    val status: Int
)
