/*
 * Holds the card detail response. Gson fills the private fields by their serialized names, and
 * getData exposes the DetailCardDTO. Only code and description are parceled, so after unparceling,
 * getData returns a new default DetailCardDTO.
 */
package mx.com.zaltavan.data.personaldataloans

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class ResponseLoanDetailCardDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    private var code: Int? = 0

    @SerializedName("description")
    private var description: String? = ""

    @SerializedName("data")
    private var data: DetailCardDTO = DetailCardDTO()

    fun getData(): DetailCardDTO = data

    constructor(parcel: Parcel) : this() {
        code = parcel.readValue(Int::class.java.classLoader) as? Int
        description = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(code)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ResponseLoanDetailCardDTO> {
        override fun createFromParcel(parcel: Parcel): ResponseLoanDetailCardDTO {
            return ResponseLoanDetailCardDTO(parcel)
        }

        override fun newArray(size: Int): Array<ResponseLoanDetailCardDTO?> {
            return arrayOfNulls(size)
        }
    }
}
