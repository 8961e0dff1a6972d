package mx.com.zaltavan.shoppingapp.clean.base.promises

import java.util.concurrent.Executor
import java.util.concurrent.Future

/**
 * A value computed on the options' executor: the action calls resolve or reject once; then/catch
 * handlers run on the background executor, the ...Ui ones on the UI executor.
 */
class Promise<V>(action: (resolve: (V) -> Unit, reject: (Throwable) -> Unit) -> Unit) {

    companion object {
        var options: PromiseOptions = AndroidPromiseOptions()
    }

    @Volatile
    var state = PromiseState.Pending
        private set
    private var value: V? = null
    private var error: Throwable? = null
    private val handlers = mutableListOf<PromiseHandler<V>>()
    private val future: Future<*> = options.executor.submit {
        try {
            action({ settle(PromiseState.Fulfilled, it, null) }, { settle(PromiseState.Rejected, null, it) })
        } catch (e: Throwable) {
            settle(PromiseState.Rejected, null, e)
        }
    }

    private fun settle(newState: PromiseState, newValue: V?, newError: Throwable?) {
        val pending = synchronized(this) {
            if (state != PromiseState.Pending) return
            value = newValue
            error = newError
            state = newState
            handlers.toList().also { handlers.clear() }
        }
        pending.forEach { dispatch(it) }
    }

    private fun addHandler(handler: PromiseHandler<V>) {
        synchronized(this) {
            if (state == PromiseState.Pending) {
                handlers.add(handler)
                return
            }
        }
        dispatch(handler)
    }

    @Suppress("UNCHECKED_CAST")
    private fun dispatch(handler: PromiseHandler<V>) {
        when (state) {
            PromiseState.Fulfilled -> handler.thenAction?.invoke(value as V)
            PromiseState.Rejected, PromiseState.RejectedOnCancel -> handler.failHandler(error!!)
            else -> Unit
        }
    }

    private fun <R> thenOn(executor: Executor, action: (V) -> R): Promise<R> = Promise { resolve, reject ->
        addHandler(PromiseHandler({ v ->
            executor.execute {
                try {
                    resolve(action(v))
                } catch (e: Throwable) {
                    reject(e)
                }
            }
        }, { reject(it) }))
    }

    private fun catchOn(executor: Executor, action: (Throwable) -> Unit): Promise<V> {
        addHandler(PromiseHandler(null, { e -> executor.execute { action(e) } }))
        return this
    }

    fun <R> then(action: (V) -> R): Promise<R> = thenOn(options.executor, action)

    fun <R> thenUi(action: (V) -> R): Promise<R> = thenOn(options.uiExecutor, action)

    /** Continues with the promise the action returns. */
    fun <R> thenChain(action: (V) -> Promise<R>): Promise<R> = Promise { resolve, reject ->
        addHandler(PromiseHandler({ v ->
            try {
                action(v).then(resolve).catch(reject)
            } catch (e: Throwable) {
                reject(e)
            }
        }, { reject(it) }))
    }

    /** Hands the result to a presenter step on the UI executor. */
    fun runPresenter(action: (V) -> Unit): Promise<Unit> = thenOn(options.uiExecutor, action)

    fun catch(action: (Throwable) -> Unit): Promise<V> = catchOn(options.executor, action)

    fun catchUi(action: (Throwable) -> Unit): Promise<V> = catchOn(options.uiExecutor, action)

    fun cancel(mayInterruptIfRunning: Boolean) {
        future.cancel(mayInterruptIfRunning)
        settle(PromiseState.Canceled, null, null)
    }
}
