/*
 * Describes one payment entry of a cancellation as six nullable strings, which Gson maps by the
 * SerializedName keys. As a Parcelable, it can be passed between Android components. writeToParcel
 * stores the strings and the Parcel constructor reads them back, so both must keep the same field
 * order. CREATOR rebuilds each instance through that constructor.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CancelPaymentDetails(
    @field:Expose
    @field:SerializedName("total")
    var total: String?,
    @field:Expose
    @field:SerializedName("method")
    var method: String?,
    @field:Expose
    @field:SerializedName("image")
    var image: String?,
    @field:Expose
    @field:SerializedName("number")
    var number: String?,
    @field:Expose
    @field:SerializedName("type")
    var type:String?,
    @field:Expose
    @field:SerializedName("name")
    var name: String?
): Parcelable {
    /**
     * Reads are positional: the first string read becomes total, and so on, matching the order in
     * writeToParcel; changing the order on either side would put values in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(total)
        parcel.writeString(method)
        parcel.writeString(image)
        parcel.writeString(number)
        parcel.writeString(type)
        parcel.writeString(name)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CancelPaymentDetails> {
        override fun createFromParcel(parcel: Parcel): CancelPaymentDetails {
            return CancelPaymentDetails(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<CancelPaymentDetails?> {
            return arrayOfNulls(size)
        }
    }
}
