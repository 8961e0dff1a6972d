/*
 * Holds one nullable value whose reads and writes synchronize on a private monitor, so a value
 * written on one thread is visible on another.
 */
package mx.com.zaltavan.shoppingapp.utils

class ValueObject<T> {
    private val monitor = Object()

    var value: T? = null
        get() {
            synchronized(monitor) {
                return field
            }
        }
        set(value) {
            synchronized(monitor) {
                field = value
            }
        }
}
