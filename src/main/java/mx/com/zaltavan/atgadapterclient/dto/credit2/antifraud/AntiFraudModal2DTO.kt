/*
 * Carries an anti-fraud modal response made of a code, a description, and nested data holding a
 * title and a list of info rows. Each nested class implements Parcelable by hand. Every
 * createFromParcel reads fields in exactly the order its writeToParcel writes them, so changing
 * one side without the other misaligns every later field. Nested objects are written inline with
 * no type marker or null flag and read back through their own CREATOR. The info list is preceded
 * by its size.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.antifraud

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class AntiFraudModal2DTO() : AtgAdapterDto(), Parcelable {
    /**
     * Gson maps these three properties from the JSON keys named in SerializedName.
     */
    @SerializedName("data")
    var data: AntiFraudModalData? = null

    @SerializedName("code")
    var code: String? = ""

    @SerializedName("description")
    var description: String? = ""

    /**
     * Reads code then description, the order writeToParcel writes them; data keeps its null
     * default here.
     */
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

    /**
     * The defaults for type, enabled and infoList apply only to direct construction, because the
     * parcel path supplies every argument.
     */
    data class AntiFraudModalData(val type:String = "",
                             val enabled: Boolean = false,
                             val title: Title,
                             val infoList: MutableList<InfoList> = mutableListOf()
    ): Parcelable {
        companion object CREATOR : Parcelable.Creator<AntiFraudModalData> {
            override fun createFromParcel(parcel: Parcel): AntiFraudModalData {
                // readString()!! throws if the stored string is null. The Boolean travels as an
                // int, and any nonzero value reads back as true.
                return AntiFraudModalData(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    Title.CREATOR.createFromParcel(parcel),
                    run {
                        // Reads the count written ahead of the items, then exactly that many
                        // InfoList entries; a count of 0 yields an empty list.
                        val size = parcel.readInt()
                        ArrayList<InfoList>(size).apply {
                            repeat(size) {
                                add(InfoList.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<AntiFraudModalData?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            // Writes 1 for true and 0 for false, matching the nonzero check on read.
            parcel.writeInt(if (enabled) 1 else 0)
            // Title goes inline with no presence flag, since title is non-null and the reader
            // always expects one.
            title.writeToParcel(parcel, flags)
            // The size goes first so the reader knows how many entries follow.
            parcel.writeInt(infoList.size)
            infoList.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    data class InfoList(
                        val infoIcon: String,
                        val infoText: String
    ): Parcelable {

        companion object CREATOR : Parcelable.Creator<InfoList> {
            override fun createFromParcel(parcel: Parcel): InfoList {
                // Reads infoIcon then infoText, the order writeToParcel uses.
                return InfoList(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<InfoList?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(infoIcon)
            parcel.writeString(infoText)
        }
    }

    data class Title(
                     val titleIcon: String,
                     val titleText: String,
                     val subtitle: String,
                     val modalTitle: String
    ): Parcelable {
        companion object CREATOR : Parcelable.Creator<Title> {
            override fun createFromParcel(parcel: Parcel): Title {
                // Reads four strings in declaration order; swapping any two writes in
                // writeToParcel would swap those fields on read.
                return Title(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Title?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(titleIcon)
            parcel.writeString(titleText)
            parcel.writeString(subtitle)
            parcel.writeString(modalTitle)
        }
    }

    /**
     * Rebuilds the outer DTO through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<AntiFraudModal2DTO> {
        override fun createFromParcel(parcel: Parcel): AntiFraudModal2DTO {
            return AntiFraudModal2DTO(parcel)
        }

        override fun newArray(size: Int): Array<AntiFraudModal2DTO?> {
            return arrayOfNulls(size)
        }
    }
}
