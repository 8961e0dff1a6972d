/*
 * Holds Firebase project settings for reaching Firestore; checkSafe reports whether the connection
 * values are filled in.
 */
package mx.com.zaltavan.shoppingapp.home.personalshopper.model

import androidx.annotation.Keep

@Keep
class PSFirestoreConfigInfo {
    var projectId = ""
    var androidApplicationId = ""
    var androidApiKey = ""
    var databaseUrl = ""
    var storageBucket = ""
    /**
     * The empty initializer bypasses the setter, so this stays empty until assigned; assigning
     * empty stores the default name.
     */
    var databaseName: String = ""
        set(value) {
            // An empty name falls back to the default Firestore database
            if (value.isEmpty()) {
                field = DEFAULT_DATABASE_NAME
                return
            }
            field = value
        }

    /**
     * True only when all four listed values are non-empty; storageBucket and databaseName are not
     * checked.
     */
    fun checkSafe(): Boolean {
        return projectId.isNotEmpty() &&
                androidApplicationId.isNotEmpty() &&
                androidApiKey.isNotEmpty() &&
                databaseUrl.isNotEmpty()
    }

    companion object {
        const val DEFAULT_DATABASE_NAME = "(default)"
    }
}
