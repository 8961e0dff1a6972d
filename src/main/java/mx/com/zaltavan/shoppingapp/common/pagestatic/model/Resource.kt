/*
 * Sealed result wrapper: Success holds data, Loading holds nothing, Error holds a private message
 * plus optional data.
 */
package mx.com.zaltavan.shoppingapp.common.pagestatic.model

sealed class Resource<T>(
    val data: T? = null,
    private val message: String? = null
) {
    class Success<T>(data: T) : Resource<T>(data)

    class Loading<T>() : Resource<T>()

    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)
}
