/*
 * Mutable record of one logged call: path, bodies, curl text, date, success and status.
 */
package mx.com.mitedor.data.logs

data class LogsModel(
    var name: String,
    var operation: String,
    var path: String,
    var requestBody: String,
    var responseBody: String,
    var curl: String,
    var date: String,
    var success: Boolean,
    var status: Int
)
