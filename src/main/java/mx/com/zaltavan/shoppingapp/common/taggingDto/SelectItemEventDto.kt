/*
 * Collects the fields of an item selection tracking event. The nested Builder writes each value
 * onto one instance, and build returns that instance, so the object stays mutable and later
 * builder calls still change it. Every field starts null except items, which starts as an empty
 * array.
 */
package mx.com.zaltavan.shoppingapp.common.taggingDto

import android.os.Parcelable

class SelectItemEventDto {
    var section: String? = null
    /**
     * Boxed so it stays null until set. The Builder setter takes a non-null Double, so the Builder
     * cannot clear it back to null.
     */
    var originalPrice: Double? = null


    var currency: String? = null
    var value: Double? = null
    /**
     * Starts as an empty array rather than null, so callers can read its size without a null
     * check.
     */
    var items: Array<Parcelable?> = arrayOfNulls(0)
    var selectedStoreCode: String? = null
    var selectedStore: String? = null
    var breadcrumb: String? = null
    var landCatSearch: String? = null
    var list: String? = null
    var seller: String? = null
    var searchSuggestion: String? = null
    var phase: String? = null
    var position: String? = null
    var skuSugerencia: String? = null
    var itemListName: String? = null
    var phaseDetail: String? = null
    var specificGenerator: String? = null
    var generatorType: String? = null
    var generatorValue: String? = null
    var preference: String? = null
    var itemListId: String? = null

    class Builder {
        private val selectItemEventDto: SelectItemEventDto = SelectItemEventDto()

        /**
         * The String setters accept null, so they can also clear a value set earlier.
         */
        fun setSection(section: String?): Builder {
            selectItemEventDto.section = section
            return this
        }

        fun setOriginalPrice(originalPrice: Double): Builder {
            selectItemEventDto.originalPrice = originalPrice
            return this
        }

        fun setCurrency(currency: String?): Builder {
            selectItemEventDto.currency = currency
            return this
        }

        /**
         * Like setOriginalPrice, this only accepts a non-null number.
         */
        fun setValue(value: Double): Builder {
            selectItemEventDto.value = value
            return this
        }

        /**
         * The caller's array is stored by reference, not copied, so later changes to it show up in
         * the DTO.
         */
        fun setItems(items: Array<Parcelable?>): Builder {
            selectItemEventDto.items = items
            return this
        }

        fun setSelectedStoreCode(selectedStoreCode: String?): Builder {
            selectItemEventDto.selectedStoreCode = selectedStoreCode
            return this
        }

        fun setSelectedStore(selectedStore: String?): Builder {
            selectItemEventDto.selectedStore = selectedStore
            return this
        }

        fun setBreadcrumb(breadcrumb: String?): Builder {
            selectItemEventDto.breadcrumb = breadcrumb
            return this
        }

        fun setLandCatSearch(landCatSearch: String?): Builder {
            selectItemEventDto.landCatSearch = landCatSearch
            return this
        }

        fun setList(list: String?): Builder {
            selectItemEventDto.list = list
            return this
        }

        fun setSeller(seller: String?): Builder {
            selectItemEventDto.seller = seller
            return this
        }

        fun setSearchSuggestion(searchSuggestion: String?): Builder {
            selectItemEventDto.searchSuggestion = searchSuggestion
            return this
        }

        fun setPhase(phase: String?): Builder {
            selectItemEventDto.phase = phase
            return this
        }

        fun setPosition(position: String?): Builder {
            selectItemEventDto.position = position
            return this
        }

        fun setSkuSugerencia(skuSugerencia: String?): Builder {
            selectItemEventDto.skuSugerencia = skuSugerencia
            return this
        }

        fun setItemListName(itemListName: String?): Builder {
            selectItemEventDto.itemListName = itemListName
            return this
        }

        fun setPhaseDetail(phaseDetail: String?): Builder {
            selectItemEventDto.phaseDetail = phaseDetail
            return this
        }

        fun setSpecificGenerator(specificGenerator: String?): Builder {
            selectItemEventDto.specificGenerator = specificGenerator
            return this
        }

        fun setGeneratorType(generatorType: String?): Builder {
            selectItemEventDto.generatorType = generatorType
            return this
        }

        fun setGeneratorValue(generatorValue: String?): Builder {
            selectItemEventDto.generatorValue = generatorValue
            return this
        }

        fun setPreference(preference: String?): Builder {
            selectItemEventDto.preference = preference
            return this
        }

        fun setItemListId(itemListId: String?): Builder {
            selectItemEventDto.itemListId = itemListId
            return this
        }

        /**
         * Returns the one instance the Builder has been mutating, not a fresh copy.
         */
        fun build(): SelectItemEventDto {
            return selectItemEventDto
        }
    }
}
