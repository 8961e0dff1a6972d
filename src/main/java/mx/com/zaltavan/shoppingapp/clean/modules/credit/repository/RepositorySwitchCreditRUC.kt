/*
 * Declares an empty repository whose companion builds a SingletonHandlerRepository from its
 * constructor reference, which RepositoryProvider reads through getInstance().
 */
package mx.com.zaltavan.shoppingapp.clean.modules.credit.repository

import androidx.compose.runtime.internal.StabilityInferred
import mx.com.zaltavan.shoppingapp.clean.base.di.SingletonHandlerRepository

@StabilityInferred(parameters = 1)
class RepositorySwitchCreditRUC {
    companion object {
        val singleton = SingletonHandlerRepository(::RepositorySwitchCreditRUC)
    }
}
