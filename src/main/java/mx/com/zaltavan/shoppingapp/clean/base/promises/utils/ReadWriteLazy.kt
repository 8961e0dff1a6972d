/*
 * Provides a property delegate that runs its initializer on the first read, caches the result, and
 * still lets the property be reassigned.
 */
package mx.com.zaltavan.shoppingapp.clean.base.promises.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class ReadWriteLazy<T>(private val initializer: () -> T) : ReadWriteProperty<Any?, T> {

    private var value: Any? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Null marks the unloaded state, so assigning null makes the next read rerun the
        // initializer; a null result throws IllegalStateException.
        if (value == null) {
            value = initializer() ?: error("Initializer block of property ${property.name} return null")
        }
        return value as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }

}

internal fun <T> readWriteLazy(initializer: () -> T): ReadWriteProperty<Any?, T> = ReadWriteLazy(initializer)
