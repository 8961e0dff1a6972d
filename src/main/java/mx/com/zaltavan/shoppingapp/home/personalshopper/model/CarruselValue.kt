package mx.com.zaltavan.shoppingapp.home.personalshopper.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CarruselValue(
    //Always verify the proguard keep direction
    //Variable from dto
    @SerializedName("records")
    var records: ArrayList<Records> = ArrayList()
)
