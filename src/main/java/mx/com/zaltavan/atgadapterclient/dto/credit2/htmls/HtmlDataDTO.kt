/*
 * Carries a list of HtmlModel items and a type string, both filled by Gson and null when their key
 * is missing. The parcel holds only type, so a copy rebuilt through CREATOR has htmls null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.htmls

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class HtmlDataDTO(): Parcelable {
    @SerializedName("htmls")
    var htmls: MutableList<HtmlModel>? = null

    @SerializedName("type")
    var type: String? = null

    constructor(parcel: Parcel) : this() {
        // Must mirror writeToParcel, which writes type alone.
        type = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HtmlDataDTO> {
        override fun createFromParcel(parcel: Parcel): HtmlDataDTO {
            return HtmlDataDTO(parcel)
        }

        override fun newArray(size: Int): Array<HtmlDataDTO?> {
            return arrayOfNulls(size)
        }
    }


}
