/*
 * Plain-JVM promise options with no separate UI thread. Logs and stack traces are printed to
 * standard output.
 */
package mx.com.zaltavan.shoppingapp.clean.base.promises

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import mx.com.zaltavan.shoppingapp.clean.base.promises.utils.readWriteLazy

class JvmPromiseOptions : PromiseOptions() {
    override var executor: ExecutorService by readWriteLazy {
        Executors.newCachedThreadPool { r -> Thread(r).apply {
            priority = Thread.NORM_PRIORITY
            isDaemon = true
        }}
    }
    override var uiExecutor: Executor by readWriteLazy {
        // Submits to executor, so "UI" work runs on the same cached background threads.
        Executor { executor.submit(it) }
    }
    override var log: (String) -> Unit = {
        println(it)
    }
    override var logError: (String, Throwable) -> Unit = { message, error ->
        println(message)
        error.printStackTrace()
    }
}
