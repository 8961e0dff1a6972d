/*
 * Holds the log the user picked so screens sharing this view model can observe it; it stays null
 * until selectLog runs.
 */
package mx.com.mitedor.logsinapp.mainModule.viewModel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mx.com.mitedor.logsinapp.common.entities.Logs

class LogsViewModel : ViewModel() {
  private val _selectedLog = MutableStateFlow<Logs?>(null)
  val selectedLog: StateFlow<Logs?> = _selectedLog

  fun selectLog(log: Logs) {
    _selectedLog.value = log
  }
}
