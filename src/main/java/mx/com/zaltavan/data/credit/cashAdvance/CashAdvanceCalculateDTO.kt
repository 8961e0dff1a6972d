/*
 * Holds the calculate response. Gson fills code, description and a nested CashAdvanceDTO from the
 * JSON reply, and the Parcelable methods let the whole result travel between Android components.
 * CashAdvanceDTO has no parcel code of its own, so writeToParcel stores it as Gson JSON text and
 * the Parcel constructor parses it back. Writes and reads must stay in the same order.
 */
package mx.com.zaltavan.data.credit.cashAdvance

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class CashAdvanceCalculateDTO(): AtgAdapterDto(), Parcelable{
    @SerializedName("code")
    private var code: Int? = 0
    @SerializedName("description")
    private var description: String?= ""
    /**
     * Only data can be read from outside; code and description are private and move only through
     * JSON and the parcel.
     */
    @SerializedName("data")
    var data: CashAdvanceDTO = CashAdvanceDTO()
        private set



    /**
     * Reads must follow the order writeToParcel writes them: code, then description, then data.
     */
    constructor(parcel: Parcel) : this() {
        code = parcel.readValue(Int::class.java.classLoader) as? Int
        description = parcel.readString()
        // A null string makes fromJson return null, and the fallback then puts in a fresh
        // CashAdvanceDTO, so data is never null after reading.
        data = Gson().fromJson(parcel.readString(), CashAdvanceDTO::class.java) ?: CashAdvanceDTO()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags the type, so a null code comes back as null rather than 0.
        parcel.writeValue(code)
        parcel.writeString(description)
        parcel.writeString(Gson().toJson(data))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CashAdvanceCalculateDTO> {
        override fun createFromParcel(parcel: Parcel): CashAdvanceCalculateDTO {
            return CashAdvanceCalculateDTO(parcel)
        }

        override fun newArray(size: Int): Array<CashAdvanceCalculateDTO?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Plain Gson holder; only its JSON form is written to a Parcel.
     */
    class CashAdvanceDTO() {
        @SerializedName("comision")
        val comision: String = ""
        @SerializedName("iva")
        private val iva: String? = ""
        @SerializedName("subTotalComision")
        val subTotalComision: String = ""
        @SerializedName("ivaComision")
        val ivaComision: String = ""
        @SerializedName("totalComision")
        private val totalComision: String? = ""
    }
}
