/*
 * Versioned project config. The version decides whether the bundled asset replaces the stored
 * settings, and QA and PROD hold each environment's connection.
 */
package mx.com.zaltavan.shoppingapp.home.personalshopper

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PsProjectInfo(
    @SerializedName("version")
    var version: Int,
    @SerializedName("QA")
    var qaConnectionInfo: ConnectionInfo,
    @SerializedName("PROD")
    var prodConnectionInfo: ConnectionInfo
)
