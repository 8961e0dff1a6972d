/*
 * Gson-mapped price details: list and promo price ranges plus current and original price strings,
 * nested ranges defaulting to empty instances.
 */
package mx.com.zaltavan.shoppingapp.home.personalshopper.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PriceInfo(
    @SerializedName("listPrice")
    var listPrice: ListPrice = ListPrice(),
    @SerializedName("promoPrice")
    var promoPrice: PromoPrice = PromoPrice(),
    @SerializedName("price")
    var price: String = "",
    @SerializedName("originalPrice")
    var originalPrice: String = ""
)
