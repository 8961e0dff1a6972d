/*
 * Fetches PersonalLoansContract.Router from the Koin scope of the given component only when invoke
 * runs, passing the optional qualifier and parameters. Koin throws if it finds no matching
 * definition.
 */
package mx.com.zaltavan.shoppingapp.creditv2.personalLoans.view

import android.content.ComponentCallbacks
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.PersonalLoansContract
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class RouterInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> PersonalLoansContract.Router {
    override fun invoke(): PersonalLoansContract.Router {
        return callbacks.getKoinScope().get<PersonalLoansContract.Router>(qualifier, parameters)
    }
}
