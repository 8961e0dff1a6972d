/*
 * Blocks the calling thread until an RxJava Single or Completable finishes, then turns the outcome
 * into a return value or a thrown Exception. Each method subscribes on the io scheduler and stores
 * the result and any error in ValueObject holders. It then waits on a one-count latch that
 * doFinally releases. An interruption during the wait is recorded as an InterruptedException, and
 * the subscription is disposed if it is still live. A stored error is rethrown, and a throwable
 * that is not an Exception is wrapped in one.
 */
package mx.com.zaltavan.shoppingapp.utils

import android.util.Log

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.CountDownLatch

class RxUtils {
    companion object {
        @Throws(Exception::class)
        fun <T> sync(single: Single<T>): T {
            val latch = CountDownLatch(1)
            val valueHolder = ValueObject<T>()
            val errorHolder = ValueObject<kotlin.Throwable?>()
            // doFinally sits upstream of subscribe, so it counts the latch down only after the
            // success or error callback has stored its result. That ordering lets await return
            // with the holders already filled.
            val disposable = single
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doFinally { latch.countDown() }
                .subscribe(
                    { valueHolder.value = it },
                    { t -> errorHolder.value = t }
                )

            try {
                latch.await()
            } catch (e: InterruptedException) {
                Log.e("RXUtils", "Se suspendio el hilo de ejecución", e)
                // This replaces any error already stored from the stream, so the caller sees the
                // interruption instead.
                errorHolder.value = InterruptedException("Operación interrumpida")
            } finally {
                if (!disposable.isDisposed) {
                    disposable.dispose()
                }
            }

            errorHolder.value?.let {
                // Si el throwable no es una instancia de Exception, pásalo como causa.
                throw if (it is Exception) it else Exception(it)
            }

            // This is reached only when no error was stored, which means the success callback ran
            // and set the value before the latch opened.
            return valueHolder.value!!
        }

        @Throws(Exception::class)
        fun sync(completable: Completable) {
            val latch = CountDownLatch(1)
            val errorHolder = ValueObject<kotlin.Throwable?>()

            val disposable = completable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doFinally { latch.countDown() }
                .subscribe(
                    { /* onComplete - no value expected */ },
                    { t -> errorHolder.value = t }
                )

            try {
                latch.await()
            } catch (e: InterruptedException) {
                Log.e("RXUtils", "Se suspendio el hilo de ejecución", e)
                errorHolder.value = InterruptedException("Operación interrumpida")
            } finally {
                if (!disposable.isDisposed) {
                    disposable.dispose()
                }
            }

            // As with the Single version, an Error or other non-Exception throwable becomes the
            // cause of a new Exception.
            errorHolder.value?.let { throw if (it is Exception) it else Exception(it) }
        }
    }
}
