/*
 * Holds one recommended product as Gson reads it from JSON keys of the same names. Every field has
 * a default, so a missing key leaves an empty string or an empty color list.
 */
package mx.com.zaltavan.shoppingapp.home.personalshopper.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Records(
    @SerializedName("productId") var productId: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("priceInfo") var priceInfo: PriceInfo = PriceInfo(),
    @SerializedName("image") var image: String = "",
    @SerializedName("productUrl") var productUrl: String = "",
    @SerializedName("colorInfo") var colorInfo: ArrayList<ColorInfo>? = ArrayList()
)
