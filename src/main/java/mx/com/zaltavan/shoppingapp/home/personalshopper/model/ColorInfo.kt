package mx.com.zaltavan.shoppingapp.home.personalshopper.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All fields have defaults, so Kotlin adds a no-arg constructor and missing fields stay empty
 * instead of null.
 */
@Keep
data class ColorInfo(
    //Always verify the proguard keep direction
    //Variable from dto
    @SerializedName("colorName")
    var colorName: String = "",

    @SerializedName("colorHex")
    var colorHex: String = "",

    @SerializedName("colorImg")
    var colorImg: String = ""
)
