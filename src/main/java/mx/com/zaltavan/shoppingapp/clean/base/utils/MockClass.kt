package mx.com.zaltavan.shoppingapp.clean.base.utils

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Modelo para mocks
 *
 * @property isMock
 */
@Keep
@StabilityInferred(parameters = 1)
data class MockClass (
    val isMock: Boolean
)
