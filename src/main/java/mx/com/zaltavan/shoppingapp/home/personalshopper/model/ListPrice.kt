/*
 * Gson-mapped list price range and single price, each kept as the string received.
 */
package mx.com.zaltavan.shoppingapp.home.personalshopper.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ListPrice(
    @SerializedName("maxPrice")
    var maxPrice: String= "",
    @SerializedName("minPrice")
    var minPrice: String= "",
    @SerializedName("price")
    var price: String= ""
)
