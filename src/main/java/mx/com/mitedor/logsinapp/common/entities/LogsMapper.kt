/*
 * Copies each of LogsModel's nine fields by name into an immutable Logs; named arguments make
 * their order irrelevant.
 */
package mx.com.mitedor.logsinapp.common.entities

import mx.com.mitedor.data.logs.LogsModel

fun LogsModel.toLogs() = Logs(
    name = this.name,
    path = this.path,
    curl = this.curl,
    date = this.date,
    success = this.success,
    status = this.status,
    requestBody = this.requestBody,
    responseBody = this.responseBody,
    operation = this.operation
)
