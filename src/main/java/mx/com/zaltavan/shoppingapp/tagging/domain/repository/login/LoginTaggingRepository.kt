/*
 * Declares one operation for reporting a login analytic, and the caller gets no result back.
 */
package mx.com.zaltavan.shoppingapp.tagging.domain.repository.login

import mx.com.zaltavan.shoppingapp.myaccount.login.domain.model.LoginAnalytic

interface LoginTaggingRepository {
    fun loginTagging(loginAnalytic: LoginAnalytic)
}
