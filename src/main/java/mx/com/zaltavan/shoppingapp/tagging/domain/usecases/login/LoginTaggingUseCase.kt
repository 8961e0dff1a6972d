/*
 * Sends login analytics events on to the repository passed into the constructor.
 */
package mx.com.zaltavan.shoppingapp.tagging.domain.usecases.login

import mx.com.zaltavan.shoppingapp.myaccount.login.domain.model.LoginAnalytic
import mx.com.zaltavan.shoppingapp.tagging.domain.repository.login.LoginTaggingRepository

class LoginTaggingUseCase(private val repository: LoginTaggingRepository) {
    /**
     * Passes the analytic through unchanged, and any exception from the repository reaches the
     * caller.
     */
    fun loginTagging(loginAnalytic: LoginAnalytic) = repository.loginTagging(loginAnalytic)
}
