/*
 * Lazily creates a single instance of T from an argument. It uses double-checked locking on a
 * volatile field, so the creator runs at most once and the argument of any later initialize call
 * is ignored. getInstance throws until initialize has returned.
 */
package mx.com.zaltavan.shoppingapp.utils

open class SingletonHolder<T, A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile
    private var instance: T? = null

    fun initialize(arg: A): T {
        val checkInstance = instance
        if (checkInstance != null) {
            return checkInstance
        }

        return synchronized(this) {
            val syncInstance = instance
            if (syncInstance != null) {
                syncInstance
            } else {
                val newInstance = creator!!(arg)
                instance = newInstance
                // Dropping the creator releases anything the lambda captured; it is read only
                // while instance is still null.
                creator = null
                newInstance
            }
        }
    }

    fun getInstance(): T {
        return  instance ?: throw IllegalArgumentException("Instance not initialized")
    }
}
