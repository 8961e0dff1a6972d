/*
 * Remote update body: screen1 is shown when close is allowed, screen2 otherwise.
 */
package mx.com.zaltavan.shoppingapp.update

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateRoot(
    @SerializedName("screen1") var screen1: ScreenBoddy,
    @SerializedName("screen2") var screen2: ScreenBoddy
)
