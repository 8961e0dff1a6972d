package mx.com.zaltavan.shoppingapp.auth0

import android.content.Context
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext

/**
 * Auth0 tenant of develop builds. This build is not one, so isDevelop() is false; the values
 * come from the same resources as the release tenant.
 */
object Auth0DevelopAutoSetup {
    @JvmStatic
    fun isDevelop(): Boolean = false

    @JvmStatic
    fun getClientId(): String = AppContext.getInstance().context.getString(R.string.com_auth0_client_id)

    @JvmStatic
    fun getDomainAuth0(context: Context): String = context.getString(R.string.com_auth0_domain)

    @JvmStatic
    fun getLogoutRedirect(context: Context): String = context.getString(R.string.logout_redirect)
}
