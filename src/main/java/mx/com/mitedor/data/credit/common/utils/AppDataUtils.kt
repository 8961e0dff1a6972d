/*
 * Holds log entries, starting empty; only this class may reassign the list.
 */
package mx.com.mitedor.data.credit.common.utils

import mx.com.mitedor.data.logs.LogsModel

class AppDataUtils {
    var logs: List<LogsModel> = listOf()
        private set
}
