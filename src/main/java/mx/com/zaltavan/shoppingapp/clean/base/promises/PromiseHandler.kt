/*
 * Holds a success callback, which may be null, and a failure callback.
 */
package mx.com.zaltavan.shoppingapp.clean.base.promises

open class PromiseHandler<V>(
    val thenAction: ((V) -> Any)?,
    val failHandler: ((Throwable) -> Unit?)
)
