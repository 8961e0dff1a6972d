/*
 * Texts for one dialog screen, mapped by Gson from the JSON keys named in each annotation.
 */
package mx.com.zaltavan.shoppingapp.update

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScreenBoddy(
    @SerializedName("title") var title: String,
    @SerializedName("text1") var text1: String,
    @SerializedName("text2") var text2: String,
    @SerializedName("button_title") var buttonTitle: String
)
