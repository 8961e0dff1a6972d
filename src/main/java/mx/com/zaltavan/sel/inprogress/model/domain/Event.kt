package mx.com.zaltavan.sel.inprogress.model.domain

/**
 * A LiveData value meant to be handled once (a navigation, a finish).
 */
class Event<out T>(private val content: T) {
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}
