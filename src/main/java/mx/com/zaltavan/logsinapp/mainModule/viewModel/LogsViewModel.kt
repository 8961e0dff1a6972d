/*
 * Holds the log the user selected as a StateFlow. It starts as null until selectLog is called, and
 * observers receive the latest selection.
 */
package mx.com.zaltavan.logsinapp.mainModule.viewModel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mx.com.zaltavan.data.credit.logs.entities.Logs

class LogsViewModel: ViewModel() {

    private val _selectedLog = MutableStateFlow<Logs?>(null)
    val selectedLog: StateFlow<Logs?> = _selectedLog

    fun selectLog(log: Logs) {
        _selectedLog.value = log
    }
}
