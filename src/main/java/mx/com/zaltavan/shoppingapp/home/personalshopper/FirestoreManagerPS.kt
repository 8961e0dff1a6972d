/*
 * Supplies a Firestore handle tied to a separately named FirebaseApp built from the personal
 * shopper config. A lazy singleton reads that config once, at construction, so later changes to
 * the stored settings do not reach an existing instance. getConnectionDB reuses the named app, or
 * registers it from options that getPSFirestoreConfig builds, and returns null when no options can
 * be built.
 */
package mx.com.zaltavan.shoppingapp.home.personalshopper

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.firestore.FirebaseFirestore

import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.home.personalshopper.model.PSFirestoreConfigInfo

/*
    Provides the Firestore connection used by the personal shopper
 */
class FirestoreManagerPS {
    //region Companion Object
    companion object {
        /**
         * The same name is used both to look up and to register the app, so the two always refer
         * to the same FirebaseApp.
         */
        private var FIREBASE_APP_NAME = "productoideal"
        private var instance: FirestoreManagerPS? = null
        fun getInstance(): FirestoreManagerPS {
            if (instance == null) {
                instance = FirestoreManagerPS()
            }
            return instance!!
        }
    }
    //endregion
    //region Class Attributes
    private var firestoreConfig: PSFirestoreConfigInfo = PSFirestoreConfigInfo()
    //endregion
    //region Initializers
    init {
        firestoreConfig = PersonalShopperConnectionInfo.getFirestoreConfigInfo()
        // "(default)" is the identifier Firestore uses for a project's default database, so an
        // empty configured name falls back to it.
        firestoreConfig.databaseName = firestoreConfig.databaseName.ifEmpty { "(default)" }
    }
    //endregion
    //region Methods
    //Method to get the new connection
    fun getConnectionDB(): FirebaseFirestore? {
        // Looking the app up by name first avoids initializeApp throwing when an app with this
        // name is already registered.
        val firebaseApps = FirebaseApp.getApps(AppContext.getInstance().context)
        val firebaseApp =
            firebaseApps.firstOrNull { it.name == FIREBASE_APP_NAME }

        if (firebaseApp == null) {
            // Returning before initializeApp leaves no app registered, so the next call tries
            // again.
            val firestoreConfig = getPSFirestoreConfig() ?: return null
            FirebaseApp.initializeApp(
                AppContext.getInstance().context,
                firestoreConfig,
                FIREBASE_APP_NAME
            )
        }

        return FirebaseFirestore.getInstance(
            FirebaseApp.getInstance(FIREBASE_APP_NAME),
            firestoreConfig.databaseName
        )
    }
    //Method to get the configuration of the firestoreConfigInfo
    private fun getPSFirestoreConfig(): FirebaseOptions? {
        // No options are built when the config fails checkSafe.
        if (!firestoreConfig.checkSafe())
            return null

        return FirebaseOptions.Builder()
            .setProjectId(firestoreConfig.projectId)
            .setApplicationId(firestoreConfig.androidApplicationId)
            .setApiKey(firestoreConfig.androidApiKey)
            .setDatabaseUrl(firestoreConfig.databaseUrl)
            .setStorageBucket(firestoreConfig.storageBucket)
            .build()
    }
    //endregion
}
