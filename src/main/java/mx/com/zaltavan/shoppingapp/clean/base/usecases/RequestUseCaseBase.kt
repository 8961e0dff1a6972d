/*
 * Wraps one nullable request value for a use case, unset until assigned.
 */
package mx.com.zaltavan.shoppingapp.clean.base.usecases

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class RequestUseCaseBase<T>() {

    var requestUseCase: T? = null
}
