/*
 * Adapts app-wide session state to the core module's IAppContext interface. Each getter reads
 * AppContext, PropertiesManager or Firebase remote config at the moment it is called and caches
 * nothing.
 */
package mx.com.zaltavan.shoppingapp.bazarvoice

import com.zaltavan.core.domain.networking.IAppContext
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager

object AppContextCoreBridge : IAppContext {
    override fun isLoggedIn(): Boolean =
        AppContext.instance.isLoggedIn

    /**
     * A null customer name or email becomes an empty string, so callers in the core module always
     * get a non-null String.
     */
    override val getUserCustomerName: String
        get() = AppContext.instance.userCustomerName ?: ""

    override val getUserEmail: String
        get() = AppContext.instance.email ?: ""

    override val idATG: String
        get() = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId)

    /**
     * The remote flag is looked up on every call.
     */
    override fun getIsAutoPlayEnabled(): Boolean =
        FirebaseManager.getInstance().getBooleanRemoteConfiguration(
            FirebaseManager.RemoteConfiguration.isAutoPlayEnabled)

}
