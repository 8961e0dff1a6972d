/*
 * Receives refreshAuth0Token's outcome: new credentials, failure analytics, or a network error.
 */
package mx.com.zaltavan.shoppingapp.myaccount.login.managers

import com.auth0.android.result.Credentials

import mx.com.zaltavan.shoppingapp.myaccount.login.domain.model.LoginAnalytic

interface IAuth0Credentials{

    fun onSuccess(credentials: Credentials?)
    fun onFailure(loginAnalytic: LoginAnalytic)
    fun networkError()
}
