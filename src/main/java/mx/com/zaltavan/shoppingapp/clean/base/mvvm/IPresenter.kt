package mx.com.zaltavan.shoppingapp.clean.base.mvvm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

abstract class IPresenter {

    /** Runs [f] on the main thread in a fresh coroutine scope. */
    fun updateUI(f: () -> Unit) {
        // Each call gets its own Job, and the returned Deferred is not kept.
        CoroutineScope(Dispatchers.Main + Job()).async {
            f()
        }
    }
}
