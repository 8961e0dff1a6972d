/*
 * Reports whether OTP validation is switched on by reading FirebaseManager's validateOTP flag. The
 * Promise resolves at once with ON or OFF, and its body never calls reject.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.ruc.repository

import mx.com.zaltavan.shoppingapp.clean.base.di.SingletonHandlerRepository
import mx.com.zaltavan.shoppingapp.clean.base.models.StatusSwitch
import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager

class RepositorySwitchOTP {
    fun getStatusSwitch(): Promise<StatusSwitch> {
        return Promise { resolve, _ ->
            resolve(
                if (FirebaseManager.getInstance().validateOTP) StatusSwitch.ON else StatusSwitch.OFF
            )
        }
    }

    /**
     * The companion object itself is the singleton handler, so the shared instance is reached
     * through the class name directly.
     */
    companion object : SingletonHandlerRepository<RepositorySwitchOTP>({
        RepositorySwitchOTP()
    })
}
