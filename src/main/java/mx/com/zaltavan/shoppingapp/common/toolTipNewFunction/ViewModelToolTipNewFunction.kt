/*
 * Exposes a transparent box's size and position as read-only observable state, starting at a 20×20
 * box at (100, 100). Writes go through the setters only, and StateFlow skips emitting a value
 * equal to the current one.
 */
package mx.com.zaltavan.shoppingapp.common.toolTipNewFunction

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ViewModelToolTipNewFunction: ViewModel() {
    data class ModifierDataToTransparentBox(val width: Int, val height: Int, val x: Int, val y: Int)
    private val _modifierDataToTransparentBox = MutableStateFlow(ModifierDataToTransparentBox(20, 20, 100, 100))
    val modifierDataToTransparentBox: StateFlow<ModifierDataToTransparentBox> = _modifierDataToTransparentBox.asStateFlow()

    /**
     * Wraps the four values and delegates to the object overload, so both paths write the same
     * flow.
     */
    fun setModifierDataToTransparentBox(width: Int, height: Int, x: Int, y: Int) {
        setModifierDataToTransparentBox(ModifierDataToTransparentBox(width, height, x, y))
    }

    fun setModifierDataToTransparentBox(modifierDataToTransparentBox: ModifierDataToTransparentBox) {
        _modifierDataToTransparentBox.value = modifierDataToTransparentBox
    }
}
