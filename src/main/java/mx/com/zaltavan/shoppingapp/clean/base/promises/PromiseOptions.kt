/*
 * Settings a promise reads: where its work runs, where its UI callbacks run, and how it logs.
 */
package mx.com.zaltavan.shoppingapp.clean.base.promises

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger

abstract class PromiseOptions {
    abstract val executor: ExecutorService
    abstract val uiExecutor: Executor
    abstract val log: (String) -> Unit
    abstract val logError: (String, Throwable) -> Unit

    /**
     * A shared counter, created on first access, that starts at zero.
     */
    internal val idCounter: AtomicInteger by lazy { AtomicInteger() }
}
