/*
 * Keeps one integer, starting at 0, that is readable only through a StateFlow.
 */
package mx.com.zaltavan.shoppingapp.creditv2.customColorCard

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Guarda el index seleccionado de la lista
 */
class ViewModelList : ViewModel() {
    private val _index = MutableStateFlow(0)
    val index = _index.asStateFlow()

    fun setIndex(value: Int) {
        // Stores any value without a range check, and setting the current value again emits
        // nothing new.
        _index.value = value
    }
}
