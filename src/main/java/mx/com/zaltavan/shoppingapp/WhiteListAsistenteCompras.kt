/*
 * Decides whether the logged-in user may use conversational search by reading a Firestore
 * whitelist, and caches the answer as a stored property. The constructor fetches the Firestore
 * connection through FirestoreManagerPS. validateUserAvailableAC then looks up the document keyed
 * by the user's stored email. A missing document, a missing field or a failed read all leave the
 * property false.
 */
package mx.com.zaltavan.shoppingapp

import com.google.firebase.firestore.FirebaseFirestore
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.home.personalshopper.FirestoreManagerPS

class WhiteListAsistenteCompras {

    private var firestoreManagerPS: FirestoreManagerPS? = null
    private var firestoreDb: FirebaseFirestore? = null

    init {
        getFirestoreDB()
    }

    private fun getFirestoreDB() {
        firestoreManagerPS = FirestoreManagerPS.getInstance()
        firestoreDb = firestoreManagerPS?.getConnectionDB()

    }

    fun validateUserAvailableAC() {
        // The property is reset first, so it reads false for logged-out users and while the
        // asynchronous read is pending.
        PropertiesManager.getInstance().writeProperty(
            PropertiesManager.StoredProperty.ConversationalSearchWhiteList, false
        )

        if (AppContext.getInstance().isLoggedIn) {
            val username = PropertiesManager.getInstance()
                .readProperty(PropertiesManager.StoredProperty.EmailId)

            // If the connection is null, the safe-call chain skips the query and the false value
            // stays.
            firestoreDb?.collection("conversational_whitelist_sbb")?.document(username)
                ?.get()
                ?.addOnSuccessListener { document ->
                    if (document.exists()) {
                        // getBoolean yields null when the field is absent, and that case is
                        // treated as not allowed.
                        var allowed = document.getBoolean("allowed")
                        if (allowed == null) allowed = false
                        PropertiesManager.getInstance().writeProperty(
                            PropertiesManager.StoredProperty.ConversationalSearchWhiteList,
                            allowed
                        )
                    } else {
                        PropertiesManager.getInstance().writeProperty(
                            PropertiesManager.StoredProperty.ConversationalSearchWhiteList, false
                        )
                    }
                }
                ?.addOnFailureListener {
                    PropertiesManager.getInstance().writeProperty(
                        PropertiesManager.StoredProperty.ConversationalSearchWhiteList, false
                    )
                }
        }
    }
}
