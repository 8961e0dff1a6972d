/*
 * Carries one nullable balance, read by Gson from the balance key and parcelled as a single tagged
 * value.
 */
package mx.com.zaltavan.data.credit.paymentHub

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TelcelDataDTO(
    @SerializedName("balance")
    private val balance: Int? = 350,
) : Parcelable {
    /**
     * Passing the read value explicitly skips the default, so a parcelled null balance stays null
     * instead of becoming 350.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(balance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TelcelDataDTO> {
        override fun createFromParcel(parcel: Parcel): TelcelDataDTO {
            return TelcelDataDTO(parcel)
        }

        override fun newArray(size: Int): Array<TelcelDataDTO?> {
            return arrayOfNulls(size)
        }
    }
}
