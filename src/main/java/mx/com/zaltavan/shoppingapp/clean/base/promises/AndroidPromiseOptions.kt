/*
 * Android promise options: background work runs on a cached pool of daemon threads, and UI work is
 * posted to the main looper. Plain log messages are discarded, and errors go to Logcat.
 */
package mx.com.zaltavan.shoppingapp.clean.base.promises

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import mx.com.zaltavan.shoppingapp.clean.base.promises.utils.readWriteLazy

class AndroidPromiseOptions : PromiseOptions() {

    companion object {
        private const val TAG = "javaClass"
    }

    private val handler = Handler(Looper.getMainLooper())
    override var executor: ExecutorService by readWriteLazy {
        Executors.newCachedThreadPool { r -> Thread(r).apply {
            priority = Thread.NORM_PRIORITY
            // Daemon threads do not keep the process alive on their own.
            isDaemon = true
        }}
    }
    override var uiExecutor: Executor by readWriteLazy {
        // Each task is queued on the main thread with post, so it runs later instead of inside the
        // caller.
        Executor { handler.post(it) }
    }
    override var log: (String) -> Unit = {
    }
    override var logError: (String, Throwable) -> Unit = { message, error ->
        Log.e(TAG, message, error)
    }
}
