/*
 * Picks which product flags to show by matching a product's flags against priority lists from
 * FirebaseManager. For search results, the two getBest methods return Utilities.getFlag of the
 * highest-priority matching id, or an empty string. For the product detail page,
 * priorizeFlagsFromPDP returns the matching flags that are switched on, promotion flags first and
 * then attribute flags. Each entry point returns nothing when either priority list is null or
 * empty, even if only the other list is used.
 */
package mx.com.zaltavan.shoppingapp.utils

import mx.com.zaltavan.atgadapterclient.dto.browse.search.Flag
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager

object ProductFlagsPriorizer {

    @JvmStatic
    fun getBestPromotionFlag(flagList: List<Flag>): String {
        val flags = FirebaseManager.getInstance().productFlags
        // Both lists are required. For example, promotionFlags ["SALE"] with an empty
        // attributeFlags list returns "".
        if (flags?.promotionFlags.isNullOrEmpty() || flags?.attributeFlags.isNullOrEmpty()) {
            return ""
        } else {
            val orderedPromotionFlags =
                flags?.promotionFlags?.let {
                    orderFlags(it, flagList)
                }
            return if (orderedPromotionFlags?.isNotEmpty() == true) {
                // The first element has the highest priority because orderFlags keeps the order of
                // the priority list.
                Utilities.getFlag(orderedPromotionFlags[0])
            } else {
                ""
            }
        }
    }

    @JvmStatic
    fun getBestAttributeFlag(flagList: List<Flag>): String {
        val flags = FirebaseManager.getInstance().productFlags

        if(flags?.promotionFlags.isNullOrEmpty() || flags?.attributeFlags.isNullOrEmpty()) {
            return ""
        } else {
            val orderedAttributeFlags =
                flags?.attributeFlags?.let {
                    orderFlags(it, flagList)
                }
            return if(orderedAttributeFlags?.isNotEmpty() == true){
                Utilities.getFlag(orderedAttributeFlags[0])
            } else {
                ""
            }
        }
    }

    /**
     * Walks the priority keys in order and, for each key, takes the first product flag whose id
     * matches ignoring case, keeping the product's spelling. For example, keys ["SALE","NEW"] and
     * product ids ["new","sale"] give ["sale","new"]. Keys that match no product flag are skipped.
     */
    private fun orderFlags(flagsToOrder:List<String>, flagList:List<Flag>): List<String>{
        val orderedFlags: MutableList<String> = mutableListOf()
        flagsToOrder.forEach { key ->
            flagList.firstOrNull { it.flagId.equals(key, ignoreCase = true) }?.let {
                // Two keys differing only in case, such as "sale" and "SALE", both match flag
                // "Sale". This exact-spelling check keeps it only once.
                if (!orderedFlags.contains(it.flagId))
                    orderedFlags.add(it.flagId)
            }
        }
        return orderedFlags
    }

    @JvmStatic
    fun priorizeFlagsFromPDP(flags:List<mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Flag>):List<mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Flag> {
        // Uses a separate configuration from the search flags, with the same both-lists-required
        // rule.
        val productFlagsFromFirebase = FirebaseManager.getInstance().productFlagsPdp
        val promotionFlags: MutableList<mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Flag> =
            mutableListOf()
        if (productFlagsFromFirebase?.promotionFlags.isNullOrEmpty() || productFlagsFromFirebase?.attributeFlags.isNullOrEmpty()) {
            return emptyList()
        } else {
            productFlagsFromFirebase?.promotionFlags?.forEach { promo ->
                val promotion = flags.firstOrNull {
                    // Only flags whose value is exactly true count, so false and null are both
                    // excluded.
                    it.name.equals(promo, ignoreCase = true) && it.value == true
                }
                if (promotion != null && promotionFlags.firstOrNull { it.name.equals(promotion.name, ignoreCase = true) } == null){
                    promotionFlags.add(promotion)
                }
            }
            productFlagsFromFirebase?.attributeFlags?.forEach { attr ->
                val attribute = flags.firstOrNull {
                    it.name.equals(attr, ignoreCase = true) && it.value == true
                }
                // Also checked against the promotions already added, so a name in both lists
                // appears once, at its promotion position.
                if (attribute != null && promotionFlags.firstOrNull { it.name.equals(attribute.name, ignoreCase = true) } == null) {
                    promotionFlags.add(attribute)
                }
            }
        }
        return promotionFlags
    }
}
