/*
 * Builds a new Logs from the receiver by copying each of its nine fields into the constructor.
 */
package mx.com.zaltavan.logsinapp.common.entities

import mx.com.zaltavan.data.credit.logs.entities.Logs

fun Logs.toLogs(): Logs {
    return Logs(
        name = name,
        path = path,
        requestBody = requestBody,
        responseBody = responseBody,
        operation = operation,
        curl = curl,
        date = date,
        success = success,
        status = status
    )
}
