/*
 * Tags a nullable message as success, error or warning; each subclass keeps the text in its own
 * message property.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates

sealed class MessageState(private val message: String? = null) {
    data class Success(val message: String?) : MessageState()

    data class Error(val message: String?) : MessageState()

    data class Warning(val message: String?) : MessageState()
}
