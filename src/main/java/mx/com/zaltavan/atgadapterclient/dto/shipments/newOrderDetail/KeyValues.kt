/*
 * Holds fourteen string values read from JSON by Gson and passes them between Android components
 * as a Parcelable. The secondary constructor rebuilds an instance by reading the strings back in
 * the same order writeToParcel writes them, so the two lists must stay aligned.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class KeyValues(

	@field:SerializedName("FailCancellation")
	val failCancellation: String,

	val cashPaymentAlert: String,

	val combinatedPaymentsAlert: String,

	val canceledQtyDifferentThanRequested: String,

	val isMedBonusAlert: String,

	val gwpToBeCancelled: String,

	@field:SerializedName("FailCancellation2")
	val failCancellation2: String,

	val isMedBonusPromo: String,

	val paypalDispute: String,

	val isMedBonus: String,

	val successCancellationLp: String,

	val someSkusNotCanceledAlert: String,

	val isDiscountPromo: String,

	val successCancellationExt: String
) : Parcelable {
	/**
	 * Each !! throws NullPointerException if the parcel holds a null string at that position, so
	 * every field must be written non-null.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(failCancellation)
		parcel.writeString(cashPaymentAlert)
		parcel.writeString(combinatedPaymentsAlert)
		parcel.writeString(canceledQtyDifferentThanRequested)
		parcel.writeString(isMedBonusAlert)
		parcel.writeString(gwpToBeCancelled)
		parcel.writeString(failCancellation2)
		parcel.writeString(isMedBonusPromo)
		parcel.writeString(paypalDispute)
		parcel.writeString(isMedBonus)
		parcel.writeString(successCancellationLp)
		parcel.writeString(someSkusNotCanceledAlert)
		parcel.writeString(isDiscountPromo)
		parcel.writeString(successCancellationExt)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Named CREATOR so the companion compiles to the static CREATOR field that Android looks up
	 * when unparceling.
	 */
	companion object CREATOR : Parcelable.Creator<KeyValues> {
		override fun createFromParcel(parcel: Parcel): KeyValues {
			return KeyValues(parcel)
		}

		override fun newArray(size: Int): Array<KeyValues?> {
			return arrayOfNulls(size)
		}
	}
}
