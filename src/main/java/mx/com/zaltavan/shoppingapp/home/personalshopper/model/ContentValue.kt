/*
 * Gson-mapped content entry holding type, value and copy strings plus a nested CarruselValue
 * output.
 */
package mx.com.zaltavan.shoppingapp.home.personalshopper.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Output is nullable, so an explicit JSON null reaches callers.
 */
@Keep
data class ContentValue(
    @SerializedName("type")
    var type: String= "",
    @SerializedName("value")
    var value: String= "",
    @SerializedName("copy")
    var copy: String= "",
    @SerializedName("output")
    var output: CarruselValue? = CarruselValue()
)
