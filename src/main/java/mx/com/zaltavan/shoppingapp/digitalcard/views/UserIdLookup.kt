/*
 * Resolves a profile ID from the current user's profileId, else the stored ProfileId property,
 * else an empty string, so it never returns null.
 */
package mx.com.zaltavan.shoppingapp.digitalcard.views

import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager

class UserIdLookup(private val fragment: DigitalCardFragment) {
    suspend fun resolve(): String {
        return fragment.userManager.getUser()?.profileId
            ?: PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId)
            ?: ""
    }


}
