/*
 * Turns recommended items into analytics Bundles, one per non-null item. Each Bundle carries the
 * id, name, list id, a 1-based position, the lowest and highest of seven price fields, category,
 * brand, a seller-derived affiliation and an empty flag.
 */
package mx.com.zaltavan.shoppingapp.common

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils

import com.google.android.gms.common.util.CollectionUtils

import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem
import mx.com.zaltavan.shoppingapp.common.managers.BundleObjectTracking

class TaggingUtilities {
    companion object {
        fun convertFrom(
            items: List<RecommendedItem?>,
            itemListId: String? =
                null
        )
                : Array<Parcelable> {
            val bundles = mutableListOf<Parcelable>()
            // Empty input returns an empty array.
            if (CollectionUtils.isEmpty(items))
                return bundles.toTypedArray()
            for (item in items) {
                // Null entries produce no bundle but still count toward the positions of later
                // items.
                if (item == null)
                    continue
                val bundle = Bundle();
                bundle.putString("item_id", item.productId)
                bundle.putString("item_name", item.displayName)
                bundle.putString("item_list_id", itemListId)
                // Position comes from the item's place in the original list. With [null, a, b], a
                // gets 2. Equal items both get the first match's position, because indexOf is
                // used.
                bundle.putInt("item_list_index", items.indexOf(item) + 1)
                // Reports the smallest of the seven prices as "price". Utilities.getLowestPrice
                // picks it.
                bundle.putDouble(
                    "price", Utilities.getLowestPrice(
                        item.promoPrice,
                        item.listPrice,
                        item.salePrice,
                        item.maximumListPrice,
                        item.maximumPromoPrice,
                        item.minimumListPrice,
                        item.minimumPromoPrice
                    ).toDouble()
                )
                // Reports the largest of the same seven prices as the original price.
                bundle.putDouble(
                    BundleObjectTracking.cParameterOriginalPrice, Utilities.getHighestPrice(
                        item.promoPrice,
                        item.listPrice,
                        item.salePrice,
                        item.maximumListPrice,
                        item.maximumPromoPrice,
                        item.minimumListPrice,
                        item.minimumPromoPrice
                    ).toDouble()
                )
                bundle.putString("item_category", item.category)
                bundle.putString("item_brand", item.brand);
                // An empty seller, or "Liverpool" in any letter case, maps to "Liverpool". Any
                // other seller maps to "Marketplace".
                bundle.putString(
                    "affiliation",
                    if (TextUtils.isEmpty(item.seller)  || item.seller.equals("Liverpool",true) ) "Liverpool"
                    else "Marketplace"
                );

                // The flag parameter is always sent as an empty string.
                bundle.putString(BundleObjectTracking.cParameterFlag, "")
                bundles.add(bundle)
            }
            return bundles.toTypedArray()

        }
    }
}
