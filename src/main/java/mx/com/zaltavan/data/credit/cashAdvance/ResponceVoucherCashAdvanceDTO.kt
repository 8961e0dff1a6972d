/*
 * Response of the voucher call. Gson fills code, description and a VoucherCashAdvanceDTO, and only
 * data can be read from outside. Parceling sends data as JSON text built by Gson and rebuilds it
 * from that text on read, so its type only has to be Gson-serializable.
 */
package mx.com.zaltavan.data.credit.cashAdvance

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class ResponceVoucherCashAdvanceDTO() : AtgAdapterDto(), Parcelable{

    @SerializedName("code")
    private var code: Int? = 0
    @SerializedName("description")
    private var description: String?= ""
    @SerializedName("data")
    var data: VoucherCashAdvanceDTO = VoucherCashAdvanceDTO()
        private set

    /**
     * Must read in the order writeToParcel writes: code, then description, then data. A null code goes out
     * and comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        code = parcel.readValue(Int::class.java.classLoader) as? Int
        description = parcel.readString()
        // If the stored string is null, fromJson returns null and a new VoucherCashAdvanceDTO is
        // used, so data stays non-null.
        data = Gson().fromJson(parcel.readString(), VoucherCashAdvanceDTO::class.java) ?: VoucherCashAdvanceDTO()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(code)
        parcel.writeString(description)
        // Written last; the constructor's third read relies on this being the JSON string.
        parcel.writeString(Gson().toJson(data))
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR makes Kotlin expose a static field of that name, which is what Android's
     * Parcel reading looks for.
     */
    companion object CREATOR : Parcelable.Creator<ResponceVoucherCashAdvanceDTO> {
        override fun createFromParcel(parcel: Parcel): ResponceVoucherCashAdvanceDTO {
            return ResponceVoucherCashAdvanceDTO(parcel)
        }

        override fun newArray(size: Int): Array<ResponceVoucherCashAdvanceDTO?> {
            return arrayOfNulls(size)
        }
    }

}
