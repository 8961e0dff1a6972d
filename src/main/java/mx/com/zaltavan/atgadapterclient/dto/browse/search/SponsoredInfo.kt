/*
 * Holds sponsored data that Gson fills from JSON and that Android can pass between components as
 * Parcelables. SponsoredInfo keeps one TopSort entry, while the nested tag classes wrap lists of
 * click, impression and purchase records, and each Purchases holds a list of Items. Every class
 * writes its fields to a Parcel in a fixed order, and its Parcel constructor reads them back in
 * that same order, so the two sides must change together. Property initializers supply defaults
 * that Gson keeps for keys absent from the JSON, while an explicit JSON null replaces them.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

/**
 * Only topsort is written to the Parcel.
 */
class SponsoredInfo() : AtgAdapterDto(), Parcelable {

    /**
     * Starts as an empty TopSort, so the value is non-null when the JSON omits the key; a JSON
     * null, or a null stored in a Parcel, still leaves it null.
     */
    @SerializedName("topsort")
    var topsort: TopSort? =
        TopSort()


    /**
     * readParcelable needs a class loader that can find TopSort, and it returns null when the
     * writer stored null.
     */
    constructor(parcel: Parcel) : this() {
        topsort = parcel.readParcelable(TopSort::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the class name ahead of the fields, which lets readParcelable
        // pick TopSort.CREATOR on the way back; a null topsort is written as a null marker.
        parcel.writeParcelable(topsort, flags)
    }

    /**
     * Returning 0 declares that no file descriptors are among the written contents, and every
     * class here does the same.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android finds it as the static field it uses to
     * rebuild SponsoredInfo from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SponsoredInfo> {
        override fun createFromParcel(parcel: Parcel): SponsoredInfo {
            return SponsoredInfo(parcel)
        }

        /**
         * Parcel uses this to make typed arrays; the entries start null and are filled in
         * afterwards.
         */
        override fun newArray(size: Int): Array<SponsoredInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Wraps the clicks list, and its Parcel layout is just that list.
     */
    class ClickTag() : Parcelable {
        @SerializedName("clicks")
        var clicks: List<Clicks>? = emptyList()

        constructor(parcel: Parcel) : this() {
            // Each element is rebuilt through Clicks.CREATOR; a list written as null comes back
            // null, so clicks can be null after a round trip.
            clicks = parcel.createTypedArrayList(Clicks.CREATOR)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeTypedList writes the size, or -1 for a null list, and then each element through
            // its own writeToParcel.
            parcel.writeTypedList(clicks)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ClickTag> {
            override fun createFromParcel(parcel: Parcel): ClickTag {
                return ClickTag(
                    parcel
                )
            }

            override fun newArray(size: Int): Array<ClickTag?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One click record; Impressions has the same fields and the same Parcel layout.
     */
    class Clicks() : Parcelable {
        @SerializedName("id")
        var id: String? = ""

        @SerializedName("resolvedBidId")
        var resolvedBidId: String? = ""

        /**
         * Stored with writeMap, which tags each key and value with its runtime type.
         */
        @SerializedName("entity")
        var entity: HashMap<String, String> =
            HashMap()

        @SerializedName("occurredAt")
        var occurredAt: String? = ""

        @SerializedName("opaqueUserId")
        var opaqueUserId: String? = ""

        /**
         * The read order must match writeToParcel exactly: id, resolvedBidId, entity, occurredAt,
         * opaqueUserId. Reordering only one side would shift every later value.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readString()
            resolvedBidId = parcel.readString()
            // A fresh map is needed because readMap adds the entries it reads into the map it is
            // given instead of returning a new one.
            entity = HashMap()
            parcel.readMap(entity, String::class.java.classLoader)
            occurredAt = parcel.readString()
            opaqueUserId = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(resolvedBidId)
            parcel.writeMap(entity)
            parcel.writeString(occurredAt)
            parcel.writeString(opaqueUserId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Clicks> {
            override fun createFromParcel(parcel: Parcel): Clicks {
                return Clicks(
                    parcel
                )
            }

            override fun newArray(size: Int): Array<Clicks?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same shape as ClickTag, but for a list of Impressions.
     */
    class ImpressionTag() : Parcelable {
        @SerializedName("impressions")
        var impressions: List<Impressions>? = emptyList()

        constructor(parcel: Parcel) : this() {
            impressions = parcel.createTypedArrayList(Impressions.CREATOR)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(impressions)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ImpressionTag> {
            override fun createFromParcel(parcel: Parcel): ImpressionTag {
                return ImpressionTag(
                    parcel
                )
            }

            override fun newArray(size: Int): Array<ImpressionTag?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Impressions() : Parcelable {

        @SerializedName("id")
        var id: String? = ""

        @SerializedName("resolvedBidId")
        var resolvedBidId: String? = ""

        @SerializedName("entity")
        var entity: HashMap<String, String> =
            HashMap()

        @SerializedName("occurredAt")
        var occurredAt: String? = ""

        @SerializedName("opaqueUserId")
        var opaqueUserId: String? = ""

        /**
         * Same order as writeToParcel below, mirroring Clicks.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readString()
            resolvedBidId = parcel.readString()
            entity = HashMap()
            parcel.readMap(entity, String::class.java.classLoader)
            occurredAt = parcel.readString()
            opaqueUserId = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(resolvedBidId)
            parcel.writeMap(entity)
            parcel.writeString(occurredAt)
            parcel.writeString(opaqueUserId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Impressions> {
            override fun createFromParcel(parcel: Parcel): Impressions {
                return Impressions(
                    parcel
                )
            }

            override fun newArray(size: Int): Array<Impressions?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One purchased line; quantity and unitPrice are numbers here, default to 0 and 0.0, and
     * cannot be null.
     */
    class Items() : Parcelable {
        @SerializedName("productId")
        var productId: String? = ""

        @SerializedName("quantity")
        var quantity: Int = 0

        @SerializedName("unitPrice")
        var unitPrice: Double = 0.0

        /**
         * The order is productId, quantity, unitPrice on both sides, and the primitive values
         * carry no null markers.
         */
        constructor(parcel: Parcel) : this() {
            productId = parcel.readString()
            quantity = parcel.readInt()
            unitPrice = parcel.readDouble()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(productId)
            parcel.writeInt(quantity)
            parcel.writeDouble(unitPrice)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Items> {
            override fun createFromParcel(parcel: Parcel): Items {
                return Items(parcel)
            }

            override fun newArray(size: Int): Array<Items?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Wraps the purchases list of Purchases.
     */
    class PurchaseTag() : Parcelable {
        @SerializedName("purchases")
        var purchases: List<Purchases>? = emptyList()

        constructor(parcel: Parcel) : this() {
            // Elements are rebuilt with Purchases.CREATOR, and a null list comes back null.
            purchases = parcel.createTypedArrayList(Purchases.CREATOR)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(purchases)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Purchases> {
            override fun createFromParcel(parcel: Parcel): Purchases {
                return Purchases(
                    parcel
                )
            }

            override fun newArray(size: Int): Array<Purchases?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A purchase record holding its own list of Items.
     */
    class Purchases() : Parcelable {
        @SerializedName("items")
        var items: List<Items>? = emptyList()

        @SerializedName("id")
        var id: String? = ""

        @SerializedName("opaqueUserId")
        var opaqueUserId: String? = ""

        @SerializedName("occurredAt")
        var occurredAt: String? = ""

        /**
         * The Parcel order is id, items, opaqueUserId, occurredAt, which differs from the
         * declaration order; only the match with writeToParcel matters.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readString()
            // The nested Items are read inline, so any change to the Items layout also changes how
            // this record reads.
            items = parcel.createTypedArrayList(Items.CREATOR)
            opaqueUserId = parcel.readString()
            occurredAt = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeTypedList(items)
            parcel.writeString(opaqueUserId)
            parcel.writeString(occurredAt)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Purchases> {
            override fun createFromParcel(parcel: Parcel): Purchases {
                return Purchases(
                    parcel
                )
            }

            override fun newArray(size: Int): Array<Purchases?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The single entry held by SponsoredInfo; apart from the entity map, every value it parcels is
     * a string.
     */
    class TopSort() : Parcelable {
        /**
         * Without SerializedName, Gson matches the JSON key params by field name; params is not
         * part of the Parcel, so a rebuilt TopSort holds the empty map from this initializer.
         */
        val params: Map<String, String> =
            HashMap()

        @SerializedName("rank")
        var rank: String? = ""

        @SerializedName("type")
        var type: String? = ""

        @SerializedName("id")
        var id: String? = ""

        @SerializedName("resolvedBidId")
        var resolvedBidId: String? = ""

        @SerializedName("entity")
        var entity: HashMap<String, String> =
            HashMap()

        /**
         * These three have no SerializedName, so Gson uses the property names as JSON keys;
         * quantity and unitPrice are strings here, unlike in Items.
         */
        var opaqueUserId: String? = ""

        var quantity: String? = ""

        var unitPrice: String? = ""

        /**
         * Eight values in order, matching writeToParcel: rank, type, id, resolvedBidId, entity,
         * opaqueUserId, quantity, unitPrice.
         */
        constructor(parcel: Parcel) : this() {
            rank = parcel.readString()
            type = parcel.readString()
            id = parcel.readString()
            resolvedBidId = parcel.readString()
            // As in Clicks, readMap fills this new map in place.
            entity = HashMap()
            parcel.readMap(entity, String::class.java.classLoader)
            opaqueUserId = parcel.readString()
            quantity = parcel.readString()
            unitPrice = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(rank)
            parcel.writeString(type)
            parcel.writeString(id)
            parcel.writeString(resolvedBidId)
            parcel.writeMap(entity)
            parcel.writeString(opaqueUserId)
            parcel.writeString(quantity)
            parcel.writeString(unitPrice)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TopSort> {
            override fun createFromParcel(parcel: Parcel): TopSort {
                return TopSort(
                    parcel
                )
            }

            override fun newArray(size: Int): Array<TopSort?> {
                return arrayOfNulls(size)
            }
        }
    }
}
