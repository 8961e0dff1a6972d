/*
 * Copies a Firebase Realtime Database Boolean into FirebaseManager's fulfill setting each time
 * that value changes.
 */
package mx.com.zaltavan.shoppingapp

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager

internal class MainActivityFulfillListener : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // The nullable cast passes null through when the key is missing.
        val showFulfill = dataSnapshot.value as Boolean?
        FirebaseManager.getInstance().setEnableFulFill(showFulfill)
    }

    /**
     * A cancelled read leaves the setting unchanged.
     */
    override fun onCancelled(databaseError: DatabaseError) {}
}
