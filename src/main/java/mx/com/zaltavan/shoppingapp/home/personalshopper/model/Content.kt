package mx.com.zaltavan.shoppingapp.home.personalshopper.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * content_value defaults to empty, yet the mapper reads its first item for human messages.
 */
@Keep
class Content(
    //Always verify the proguard keep direction
    //Variable from dto
    @SerializedName("content_type")
    var content_type: String = "",
    @SerializedName("content_value")
    var content_value: List<ContentValue> = ArrayList()
){

}
