/*
 * Wraps an HTML response that Gson fills from the keys data, code and description, and makes it a
 * Parcelable for passing between Android components. code and description may be null and are
 * written and read back in the same order. data is not parceled, so a rebuilt copy has data null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.htmls

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class HtmlDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("data")
    var data: HtmlDataDTO? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("description")
    var description: String? = null

    constructor(parcel: Parcel) : this() {
        code = parcel.readString()
        description = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HtmlDTO> {
        override fun createFromParcel(parcel: Parcel): HtmlDTO {
            return HtmlDTO(parcel)
        }

        override fun newArray(size: Int): Array<HtmlDTO?> {
            return arrayOfNulls(size)
        }
    }

}
