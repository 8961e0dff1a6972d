/*
 * Turns a Firebase Realtime Database value into AppContext's confirm-account gift flag.
 */
package mx.com.zaltavan.shoppingapp

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import mx.com.zaltavan.shoppingapp.common.AppContext

internal class MainActivityConfirmAccountListener : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        try {
            // The cast throws when the value is missing or is not a Boolean, and the catch then
            // stores false.
            val enableConfirmation = snapshot.value as Boolean
            AppContext.getInstance().setConfirmAccountEnableGift(enableConfirmation)
        } catch (e: java.lang.Exception) {
            AppContext.getInstance().setConfirmAccountEnableGift(false)
        }
    }

    /**
     * A cancelled read leaves the current flag unchanged.
     */
    override fun onCancelled(error: DatabaseError) {}
}
