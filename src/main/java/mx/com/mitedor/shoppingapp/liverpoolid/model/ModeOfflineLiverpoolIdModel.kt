package mx.com.mitedor.shoppingapp.liverpoolid.model

import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager

/**
 *
 * @brief This class reads the stored data of the user in Liverpool App
 *
 * Class ModeOfflineLiverpoolIdModel gives access to the session state, profile id and first name
 * of the user in Liverpool App
 *
 **/
class ModeOfflineLiverpoolIdModel {
    /**
     * Each call reads the current stored value and nothing is cached, so results follow the latest
     * login state and properties.
     */
    companion object {
        /**
         * @brief Function that returns a validation to know in which screen should be shown, depennding
         * if the user is loged in
         * @return Boolean that returns if the user is loged in
         * @param void
         */
        fun loginUser(): Boolean {
            return AppContext.getInstance().isLoggedIn()
        }

        /**
         * @brief Function that returns a profile user id when it there is a logged user in the app
         * @return String that returns the profile user id
         * @param void
         */
        fun profileUserId(): String {
            // The value comes from the stored ProfileId property, not from AppContext like the
            // other two.
            return PropertiesManager.getInstance().readProperty(
                PropertiesManager.StoredProperty.ProfileId)
        }

        /**
         * @brief Function that returns the user first name,  if exist
         * @return String that returns the user first name,  if exist
         * @param void
         */
        fun UserFirstName(): String {
            // This comes from AppContext, so it can differ from the stored profile id if the two
            // stores fall out of step.
            return AppContext.getInstance().getUserFirstName()
        }
    }
}
