/*
 * Loads the personal shopper connection config once and returns the Firestore settings for PROD or
 * QA, chosen by Utilities.isProductionEnvironment. On construction it compares the copy stored
 * through PropertiesManager with the bundled JSON asset, and the asset wins only when nothing is
 * stored or when it has a higher version.
 */
package mx.com.zaltavan.shoppingapp.home.personalshopper

import com.google.gson.Gson

import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.home.personalshopper.model.PSFirestoreConfigInfo

class PersonalShopperConnectionInfo {
    //region Companion Object
    companion object {
        private var instance: PersonalShopperConnectionInfo? = null
        private fun getInstance(): PersonalShopperConnectionInfo {
            if (instance == null)
                instance = PersonalShopperConnectionInfo()

            return instance!!
        }
        fun getFirestoreConfigInfo(): PSFirestoreConfigInfo {
            if (Utilities.isProductionEnvironment())
                // A null anywhere along this chain falls back to an empty PSFirestoreConfigInfo.
                // Gson can leave non-null Kotlin fields unset, so the safe calls are needed.
                return this.getInstance().psConnectionInfo?.projectInfo?.prodConnectionInfo?.firestoreConfigInfo ?: PSFirestoreConfigInfo()

            return this.getInstance().psConnectionInfo?.projectInfo?.qaConnectionInfo?.firestoreConfigInfo ?: PSFirestoreConfigInfo()
        }
    }
    //endregion
    //region Class Attributes
    var psConnectionInfo: PSConnectionData? = null
        private set
    //endregion
    //region Initializers
    init {
        val settingsFile = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ConversationalSearchConnectionInfo)
        val databaseFile = Utilities.getStringFromJsonAsset("personal-shopper-config-info.json")

        // An empty stored value counts as none. The raw asset text is saved first, so later
        // launches take the else branch.
        psConnectionInfo = if (settingsFile.isNullOrEmpty()){
            PropertiesManager.getInstance().writeProperty(PropertiesManager.StoredProperty.ConversationalSearchConnectionInfo, databaseFile)

            Gson().fromJson(databaseFile, PSConnectionData::class.java)
        } else {
            val settingsObject = Gson().fromJson(settingsFile, PSConnectionData::class.java)
            val databaseFileObject = Gson().fromJson(databaseFile, PSConnectionData::class.java)

            // Despite its name, settingsVersion is the asset's version, and it is 0 when the asset
            // parses to null. For example, asset version 3 over stored version 2 selects and saves
            // the asset, while equal versions keep the stored copy.
            val settingsVersion = databaseFileObject?.projectInfo?.version ?: 0
            val databaseVersion = settingsObject.projectInfo.version

            // The bundled asset replaces the stored copy when it has a newer version
            if (settingsVersion > databaseVersion){
                PropertiesManager.getInstance().writeProperty(PropertiesManager.StoredProperty.ConversationalSearchConnectionInfo, databaseFile)
                databaseFileObject
            } else
                settingsObject

        }
    }
    //endregion
}
