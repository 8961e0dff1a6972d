/*
 * Gson-mapped promotional price range and single price, all strings defaulting to empty.
 */
package mx.com.zaltavan.shoppingapp.home.personalshopper.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PromoPrice(
    @SerializedName("maxPrice")
    var maxPrice: String= "",
    @SerializedName("minPrice")
    var minPrice: String= "",
    @SerializedName("price")
    var price: String=""
)
