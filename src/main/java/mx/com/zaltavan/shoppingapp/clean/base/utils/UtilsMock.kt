package mx.com.zaltavan.shoppingapp.clean.base.utils

import androidx.compose.runtime.internal.StabilityInferred

/**
 * représenta una terminada a la activacion de Mock
 *
 */
@StabilityInferred(parameters = 1)
object UtilsMock {
}
