/*
 * Carries a use case result: a nullable success value, an error message, and a success flag that
 * starts true.
 */
package mx.com.zaltavan.shoppingapp.clean.base.usecases

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ResponseUseCaseBase<T, W>() {

    var responseUseCaseSucces: T? = null

    var messageError: String = ""

    var isSuccess = true
}
