/*
 * Holds one lazily built instance per handler, and the argument matters only on the first
 * successful call, so getInstance(a) followed by getInstance(b) returns the object made from a.
 */
package mx.com.zaltavan.shoppingapp.clean.base.di

/**
 * Lazily creates a single instance from an argument, using double-checked locking.
 */
open class SingletonHandler<out T: Any, in A>(creator: ((A) -> T)) {
    @Volatile private var instance: T? = null
    private var creator: ((A) -> T)? = creator

    fun getInstance(arg: A): T {
        val checkInstance = instance
        if (checkInstance !== null) return checkInstance

        return synchronized(this) {
            val doubleCheck = instance

            if(null == doubleCheck) {
                val instanceCheck: T = creator!!(arg)
                instance = instanceCheck
                // Releases the creator once it has been used.
                creator = null
                instanceCheck
            }
            else {
                doubleCheck
            }
        }
    }
}
