/*
 * Models the scheduled-payments response: a code, a description and the payment data. It also
 * implements Parcelable, so it can be written to and rebuilt from a Parcel.
 */
package mx.com.zaltavan.data.credit.paymentHub

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScheduledBillersDTO (
    @SerializedName("code")
    private var code: String? = "",

    @SerializedName("description")
    private var description: String? = "",

    @SerializedName("data")
    var data: ScheduledBillersDataDTO? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes code and then description. The Parcel constructor reads them back in this same order,
     * so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduledBillersDTO> {
        override fun createFromParcel(parcel: Parcel): ScheduledBillersDTO {
            return ScheduledBillersDTO(parcel)
        }

        override fun newArray(size: Int): Array<ScheduledBillersDTO?> {
            return arrayOfNulls(size)
        }
    }

}
