package mx.com.zaltavan.data.personaldataloans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

/**
 * Response wrapper with a code, a description and a PersonalListDataDTO, filled by Gson from JSON
 * and passable as a Parcelable. Only code and description go through a Parcel, so an instance
 * rebuilt by CREATOR holds a new, empty PersonalListDataDTO as data.
 */
class LabelPersonalLoansDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    private var code: Int? = 0

    @SerializedName("description")
    private var description: String? = ""

    @SerializedName("data")
    val data: PersonalListDataDTO? = PersonalListDataDTO()

    /**
     * Reads in the same order writeToParcel writes; a null code comes back as null through the
     * safe cast.
     */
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

    companion object CREATOR : Parcelable.Creator<LabelPersonalLoansDTO> {
        override fun createFromParcel(parcel: Parcel): LabelPersonalLoansDTO {
            return LabelPersonalLoansDTO(parcel)
        }

        override fun newArray(size: Int): Array<LabelPersonalLoansDTO?> {
            return arrayOfNulls(size)
        }
    }
}
