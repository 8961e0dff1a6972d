/*
 * Response of the SPEI list call. Gson fills code, description and a single SpeiListItemDTO in
 * data. As in the sibling responses, data crosses the Parcel as Gson JSON text.
 */
package mx.com.zaltavan.data.credit.cashAdvance

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class ResponseSpeiListDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    private var code: Int? = 0
    @SerializedName("description")
    private var description: String?= ""
    @SerializedName("data")
    var data: SpeiListItemDTO = SpeiListItemDTO()
        private set


    /**
     * Read order mirrors writeToParcel: code first, then description, then data.
     */
    constructor(parcel: Parcel) : this() {
        code = parcel.readValue(Int::class.java.classLoader) as? Int
        description = parcel.readString()
        // data is replaced only when the string is non-null and parses to a non-null object.
        // Otherwise it keeps the default SpeiListItemDTO from the primary constructor.
        parcel.readString()?.let { Gson().fromJson(it, SpeiListItemDTO::class.java) }?.let { data = it }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(code)
        dest.writeString(description)
        // Written third, matching the constructor's third read; both sides use a default Gson.
        dest.writeString(Gson().toJson(data))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ResponseSpeiListDTO> {
        override fun createFromParcel(parcel: Parcel): ResponseSpeiListDTO = ResponseSpeiListDTO(parcel)
        override fun newArray(size: Int): Array<ResponseSpeiListDTO?> = arrayOfNulls(size)
    }
}
