/*
 * Models an auto-login outcome as a sealed interface with two nested cases: a success wrapping a
 * value of type D, or an error wrapping an E with optional analytics of type M.
 */
package mx.com.zaltavan.shoppingapp.myaccount.login.domain.use_case

import mx.com.zaltavan.shoppingapp.myaccount.login.domain.model.LoginAnalytic

// The type bounds refer to the package-level Success and Error types, not to the nested result classes.
sealed interface AutoLoginResult<D : mx.com.zaltavan.shoppingapp.myaccount.login.domain.use_case.Success, E : mx.com.zaltavan.shoppingapp.myaccount.login.domain.use_case.Error, M : LoginAnalytic> {
    data class Success<D : mx.com.zaltavan.shoppingapp.myaccount.login.domain.use_case.Success, E : mx.com.zaltavan.shoppingapp.myaccount.login.domain.use_case.Error, M : LoginAnalytic>(val successType: D) : AutoLoginResult<D, E, M>
    /**
     * autoLoginErrorAnalytic is nullable, so an error can be built without any LoginAnalytic
     * attached.
     */
    data class Error<D : mx.com.zaltavan.shoppingapp.myaccount.login.domain.use_case.Success, E : mx.com.zaltavan.shoppingapp.myaccount.login.domain.use_case.Error, M : LoginAnalytic>(val errorType: E, val autoLoginErrorAnalytic: M?) : AutoLoginResult<D, E, M>
}
