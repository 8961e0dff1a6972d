/*
 * Holds one environment's Firestore settings, read by Gson from the "firestoreConfigInfo" key.
 */
package mx.com.zaltavan.shoppingapp.home.personalshopper

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.shoppingapp.home.personalshopper.model.PSFirestoreConfigInfo

@Keep
data class ConnectionInfo(
    @SerializedName("firestoreConfigInfo")
    var firestoreConfigInfo: PSFirestoreConfigInfo
)
