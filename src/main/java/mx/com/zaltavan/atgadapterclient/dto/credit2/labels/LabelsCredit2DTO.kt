/*
 * Holds a Gson-mapped labels response with a code, a description and nested data. It implements
 * Parcelable so it can be passed between Android components. Writing and reading must keep the
 * same order, code then description.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.labels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class LabelsCredit2DTO() : AtgAdapterDto(), Parcelable {
    @SerializedName("code")
    var code: String? = ""
    @SerializedName("description")
    var description: String? = ""
    @SerializedName("data")
    var data: LabelsCredit2DataDTO? = LabelsCredit2DataDTO()

    // Only code and description travel through the parcel; data starts out empty again
    constructor(parcel: Parcel) : this() {
        code = parcel.readString()
        description = parcel.readString()
    }

    /**
     * Writes fields in the order the parcel constructor reads them, so adding a field means
     * changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the CREATOR field when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<LabelsCredit2DTO> {
        override fun createFromParcel(parcel: Parcel): LabelsCredit2DTO {
            return LabelsCredit2DTO(parcel)
        }

        override fun newArray(size: Int): Array<LabelsCredit2DTO?> {
            return arrayOfNulls(size)
        }
    }
}
