/*
 * Pairs a page name with its KeyValues and parcels both, writing the nested KeyValues fields first
 * and pageName after them.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail

import android.os.Parcel
import android.os.Parcelable

data class StaticLabelValue(

	val keyValues: KeyValues,

	val pageName: String
) : Parcelable {
	/**
	 * Reads KeyValues straight from the current parcel position to match the inline write in
	 * writeToParcel, so the order here cannot change on its own.
	 */
	constructor(parcel: Parcel) : this(
			KeyValues.CREATOR.createFromParcel(parcel),
			parcel.readString()!!) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Nested values are written inline, without a class name header
		keyValues.writeToParcel(parcel, flags)
		parcel.writeString(pageName)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<StaticLabelValue> {
		override fun createFromParcel(parcel: Parcel): StaticLabelValue {
			return StaticLabelValue(parcel)
		}

		override fun newArray(size: Int): Array<StaticLabelValue?> {
			return arrayOfNulls(size)
		}
	}

}
