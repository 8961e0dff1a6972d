/*
 * Reports an add-to-cart action as a Firebase "add_to_cart" event. The model's single fields
 * become event parameters through the builder setters. Each product detail becomes its own Bundle
 * inside the items array.
 */
package com.core.taggeo.repository

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.core.taggeo.builders.BaseTaggingBuilders
import com.zaltavan.core.domain.taggeo.models.AddToCartAnalytics
import com.zaltavan.core.domain.taggeo.models.ProductDetailAnalytics
import com.zaltavan.core.domain.taggeo.repository.BazzrVoiceTaggingRepository

class BazzrVoiceTaggingRepositoryImpl(private val context: Context) : BaseTaggingBuilders(),
    BazzrVoiceTaggingRepository {

    /**
     * Null text fields are dropped by the builder, but value is always sent.
     */
    override fun addToCar(model: AddToCartAnalytics) {
        googleBuilder("add_to_cart", context) {
            seccion(model.seccion)
            phase(model.phase)
            phaseDetail(model.phaseDetail)
            currency(model.currency)
            totalQuantity(model.totalQuantity)
            value(model.value)
            items(convertToItemFrom(model.productDetail))
        }
    }

    /**
     * A null or empty list gives an empty array, so the event still carries an items key with no
     * entries.
     */
    fun convertToItemFrom(list: List<ProductDetailAnalytics>?): Array<Parcelable> {

        val array = arrayListOf<Parcelable>()

        list?.forEach { value ->
            array.add(Bundle().apply {
                putString("item_id", value.itemId)
                putString("item_name", value.itemName)
                putString("item_variant", value.itemVariant)
                putDouble("price", value.price)
                // Stored with putFloat, while price uses putDouble, so a reader must fetch each
                // one with the matching type.
                putFloat("original_price", value.originalPrice)
                putString("item_category", value.itemCategory)
                putString("item_brand", value.itemBrand)
                putString("affiliation", value.affiliation)
                putInt("quantity", value.quantity)
            })
        }
        return array.toTypedArray()
    }
}
