/*
 * Holds the parameters of a view-item-list event in nullable fields, filled through a chained
 * builder. Callers get a Builder from newBuilder(), call any subset of its setters, then call
 * build(), which copies each builder field into the constructor. Fields left unset stay null,
 * except selection, which defaults to "Ecommerce".
 */
package mx.com.zaltavan.shoppingapp.common.taggingDto

import android.os.Parcelable

/**
 * Because items and arrItems are arrays, the generated equals and hashCode compare them by
 * reference, so two instances holding distinct arrays with equal contents are not equal.
 */
data class ViewItemListEventDto(
    val items: Array<out Parcelable>?,
    private val arrItems: Array<out Parcelable>?,
    val phase: String?,
    val preference: String?,
    val itemListName: String?,
    val phaseDetail: String?,
    val list: String?,
    val specificGenerator: String?,
    val generatorType: String?,
    val searchSuggestion: String?,
    val selectedStoreCode: String?,
    val selectedStore: String?,
    val generatorValue: String?,
    val section: String?,
    val giftListType: String?,
    private val selection: String?,
    val breadcrumb: String?,
) {
    class Builder {
        private var items: Array<out Parcelable>? = null
        private var phase: String? = null
        private var preference: String? = null
        private var itemListName: String? = null
        private var phaseDetail: String? = null
        private var list: String? = null
        private var specificGenerator: String? = null
        private var generatorType: String? = null
        private var arrItems: Array<out Parcelable>? = null
        private var searchSuggestion: String? = null
        private var selectedStoreCode: String? = null
        private var selectedStore: String? = null
        private var generatorValue: String? = null
        private var section: String? = null
        private var giftListType: String? = null
        /**
         * This is the only field with a non-null default, and no setter changes it, so every built
         * instance carries "Ecommerce".
         */
        private var selection: String? = "Ecommerce"
        private var breadcrumb: String? = null

        /**
         * Each setter stores its argument and returns this same Builder through apply, so calls
         * chain and a repeated setter keeps the last value; setters take non-null values, so a
         * field is null only when left unset.
         */
        fun setItems(value: Array<out Parcelable>) = apply { this.items = value }
        fun setPhase(value: String) = apply { this.phase = value }
        fun setPreference(value: String) = apply { this.preference = value }
        fun setItemListName(value: String) = apply { this.itemListName = value }
        fun setPhaseDetail(value: String) = apply { this.phaseDetail = value }
        fun setList(value: String) = apply { this.list = value }
        fun setSpecificGenerator(value: String) = apply { this.specificGenerator = value }
        fun setGeneratorType(value: String) = apply { this.generatorType = value }
        fun setSearchSuggestion(value: String) = apply { this.searchSuggestion = value }
        fun setSelectedStoreCode(value: String) = apply { this.selectedStoreCode = value }
        fun setSelectedStore(value: String) = apply { this.selectedStore = value }
        fun setGeneratorValue(value: String) = apply { this.generatorValue = value }
        fun setSection(value: String) = apply { this.section = value }

        /**
         * arrItems, giftListType and breadcrumb have no setters and always pass through as null;
         * arguments are positional, so their order must match the constructor.
         */
        fun build() = ViewItemListEventDto(
            items,
            arrItems,
            phase,
            preference,
            itemListName,
            phaseDetail,
            list,
            specificGenerator,
            generatorType,
            searchSuggestion,
            selectedStoreCode,
            selectedStore,
            generatorValue,
            section,
            giftListType,
            selection,
            breadcrumb,
        )
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
