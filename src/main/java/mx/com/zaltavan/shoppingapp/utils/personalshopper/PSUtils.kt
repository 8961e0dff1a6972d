package mx.com.zaltavan.shoppingapp.utils.personalshopper

import android.content.Context
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager

class PSUtils {
    companion object{

        /** En caso de ser usuario logueado, se validará los flags y recuperara last aceptance de su almacenamiento
         * Si no está logueado el usuario, la funcionalidad no está disponible.
         * */
        fun isEnablePersonalShopper(): Boolean {
            val sharedPreferences = AppContext.getInstance().context
                .getSharedPreferences("PS", Context.MODE_PRIVATE)
            // A missing key reads as "false". Later, only the exact string "true" counts.
            val PS = sharedPreferences.getString("PS", "false") ?: "false"

            // Logged-out users are refused before any remote flag is read.
            if (!AppContext.getInstance().isLoggedIn) return false
            if (!FirebaseManager.getInstance().isEnabledPersonalShopper) return false
            // && binds tighter than ||. Access needs either the whitelist flag plus the stored
            // whitelist property, or the cookie flag plus a stored "true".
            if (FirebaseManager.getInstance().isEnabledFlagValidationPS) {
                return FirebaseManager.getInstance().isEnabledWhitelistPS &&
                        PropertiesManager.getInstance()
                            .readPropertyBoolean(
                                PropertiesManager.StoredProperty.ConversationalSearchWhiteList.propertyKey,
                                false
                            ) || FirebaseManager.getInstance().isEnabledCookiePersonalShopper &&
                        PS == "true"
            }
            // With flag validation off, the master flag alone enables the feature.
            return true
        }
    }
}
