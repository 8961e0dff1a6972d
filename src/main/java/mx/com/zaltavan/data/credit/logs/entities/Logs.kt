/*
 * A record of one logged call: request and response bodies, a curl string, date, success flag and
 * status.
 */
package mx.com.zaltavan.data.credit.logs.entities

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
