package mx.com.zaltavan.shoppingapp.clean.base.mvvm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class IPresenter {

    /** Runs [f] on the main thread in a fresh coroutine scope. */
    fun updateUI(f: () -> Unit) {
        // Each call gets its own Job, and the returned Job is not kept.
        CoroutineScope(Dispatchers.Main + Job()).launch {
            f()
        }
    }
}
