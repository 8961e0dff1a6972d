/*
 * The states a promise can be in, with a lookup by ordinal.
 */
package mx.com.zaltavan.shoppingapp.clean.base.promises

enum class PromiseState {
    Pending,
    Fulfilled,
    Rejected,
    RejectedOnCancel,
    Canceled;

    companion object {
        /**
         * valueOf(4) gives Canceled, and valueOf(5) gives null.
         */
        private val map = values().associate { it.ordinal to it }
        fun valueOf(i: Int): PromiseState? = map[i]
    }
}
