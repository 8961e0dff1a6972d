/*
 * Models a response whose data holds three strings and a list of CashAdvanceOfferDTO entries under
 * plazos. Gson fills the tree from JSON. Unlike the other response types here, every level
 * implements Parcelable itself, so parceling nests: CashAdvanceDto writes data with
 * writeParcelable, and CashAdvanceData writes the offers through writeTypedList. In each class the
 * Parcel constructor must read fields in exactly the order its writeToParcel writes them.
 */
package mx.com.zaltavan.data.credit.cashAdvance

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class CashAdvanceDto(): AtgAdapterDto(),  Parcelable{
    /**
     * Setters are private, so values come only from Gson or from a Parcel.
     */
    @SerializedName("code")
    var code: Int? = 0
        private set
    @SerializedName("description")
    var description: String?= ""
        private set
    @SerializedName("data")
    var data: CashAdvanceData? = CashAdvanceData()
        private set

    constructor(parcel: Parcel) : this() {
        // Pairs with writeValue, which records the type, so a null code is read back as null and
        // not 0.
        code = parcel.readValue(Int::class.java.classLoader) as? Int
        description = parcel.readString()
        // writeParcelable writes the class name before the content, and a null data writes only a
        // null name. In that case data is read back as null, so callers must allow for a null data
        // after a round trip.
        data = parcel.readParcelable(CashAdvanceData::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(code)
        parcel.writeString(description)
        // flags are passed down so that CashAdvanceData's writeToParcel gets the same parcel
        // flags.
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CashAdvanceDto> {
        override fun createFromParcel(parcel: Parcel): CashAdvanceDto {
            return CashAdvanceDto(parcel)
        }

        override fun newArray(size: Int): Array<CashAdvanceDto?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Gson builds this through the no-arg constructor, so a key missing from the JSON keeps its
     * empty default, while an explicit JSON null sets the field to null.
     */
    class CashAdvanceData() : Parcelable {
        @SerializedName("montoMinimoDisposicion")
        var montoMinimoDisposicion: String? = ""
            private set
        @SerializedName("montoMaximoTransaccion")
        var montoMaximoTransaccion: String? = ""
            private set
        @SerializedName("importeDisponibleDisposicion")
        var importeDisponibleDisposicion: String? = ""
            private set
        @SerializedName("plazos")
        var plazos: List<CashAdvanceOfferDTO>? = emptyList()
            private set

        constructor(parcel: Parcel) : this() {
            montoMinimoDisposicion = parcel.readString()
            montoMaximoTransaccion = parcel.readString()
            importeDisponibleDisposicion = parcel.readString()
            // Reads the count that writeTypedList wrote and builds each element with
            // CashAdvanceOfferDTO.CREATOR. A null list is written as -1 and comes back as null; an
            // empty list comes back empty.
            plazos = parcel.createTypedArrayList(CashAdvanceOfferDTO.CREATOR)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(montoMinimoDisposicion)
            parcel.writeString(montoMaximoTransaccion)
            parcel.writeString(importeDisponibleDisposicion)
            // Must stay last to match the read order. Elements are written without their class
            // name, which is why reading needs the CREATOR.
            parcel.writeTypedList(plazos)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<CashAdvanceData> {
            override fun createFromParcel(parcel: Parcel): CashAdvanceData {
                return CashAdvanceData(parcel)
            }

            override fun newArray(size: Int): Array<CashAdvanceData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One entry of plazos with five string fields. importeMensual is private, so it only moves
     * through JSON and the parcel.
     */
    class CashAdvanceOfferDTO() : Parcelable {
        @SerializedName("plazo")
        var plazo: String? = ""
            private set
        @SerializedName("idPlan")
        var idPlan: String? = ""
            private set
        @SerializedName("factor")
        var factor: String? = ""
            private set
        @SerializedName("tasaPrestamo")
        var tasaPrestamo: String? = ""
            private set
        @SerializedName("importeMensual")
        private var importeMensual: String? = ""

        constructor(parcel: Parcel) : this() {
            plazo = parcel.readString()
            idPlan = parcel.readString()
            factor = parcel.readString()
            tasaPrestamo = parcel.readString()
            // The fifth read pairs with the fifth write below. A new field must go at the same
            // position in both.
            importeMensual = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(plazo)
            parcel.writeString(idPlan)
            parcel.writeString(factor)
            parcel.writeString(tasaPrestamo)
            parcel.writeString(importeMensual)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<CashAdvanceOfferDTO> {
            override fun createFromParcel(parcel: Parcel): CashAdvanceOfferDTO {
                return CashAdvanceOfferDTO(parcel)
            }

            override fun newArray(size: Int): Array<CashAdvanceOfferDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
