/*
 * Uses the same double-checked pattern as SingletonHandler but with a no-argument creator. The
 * fast path reads the volatile field without locking, and only a caller that still finds it null
 * inside the lock runs the creator.
 */
package mx.com.zaltavan.shoppingapp.clean.base.di

/**
 * Lazily creates a single instance, using double-checked locking.
 */
open class SingletonHandlerRepository<out T: Any>(creator: (() -> T)) {
    @Volatile private var instance: T? = null
    private var creator: (() -> T)? = creator

    fun getInstance(): T {
        val checkInstance = instance
        if (checkInstance !== null) return checkInstance

        return synchronized(this) {
            val doubleCheck = instance

            if(null == doubleCheck) {
                val instanceCheck: T = creator!!()
                instance = instanceCheck
                creator = null
                instanceCheck
            }
            else {
                doubleCheck
            }
        }
    }
}
