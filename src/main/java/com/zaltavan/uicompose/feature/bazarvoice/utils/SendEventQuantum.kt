/*
 * Turns an add-to-cart model into a JSON event and passes it to LanvoTro.sendEvent under the given
 * session key, with the fixed second argument "0". The root object holds the phase fields, the
 * delivery option and a one-element product array; the product in turn nests a category object.
 * Any exception raised while building or sending is logged rather than passed on to the caller.
 */
package com.zaltavan.uicompose.feature.bazarvoice.utils

import android.util.Log
import com.lanvotro.instrument.LanvoTro
import com.zaltavan.core.domain.taggeo.models.AddToCartEventModelQM
import org.json.JSONArray
import org.json.JSONObject

object SendEventQuantum {

    fun sendEventAddToCartQM(
        sessionKey: Int,
        value:AddToCartEventModelQM
    ) {
        try {
            // Only L1 carries data, taken from categoryFragment; L2 to L4 are always sent as empty
            // strings.
            val categoryObject = JSONObject()
            categoryObject.put("L1", value.categoryFragment ?: "")
            categoryObject.put("L2", "")
            categoryObject.put("L3", "")
            categoryObject.put("L4", "")

            val productObject =JSONObject()
            productObject.put("productName",value.productName)
            productObject.put("skuEspecifico",value.skuSpecific)
            productObject.put("quantity",value.quantity)
            productObject.put("brand",value.brand)
            productObject.put("sellerName",value.sellerName)
            productObject.put("sellerType",value.sellerType ?: "")
            productObject.put("categoryFragment",categoryObject)
            productObject.put("sku",value.sku ?: "")
            // Both prices are sent as text through string templates, so a value that prints as
            // 199.9 is sent as "199.9".
            productObject.put("price", "${value.price}")
            productObject.put("originalPrice", "${value.originalPrice}")
            productObject.put("deliveryDate",value.deliveryDate ?: "")

            val productoArray = JSONArray()
            productoArray.put(productObject)

            val rootObject = JSONObject()
            rootObject.put("phaseDetail",value.phaseDetail)
            rootObject.put("producto", productoArray)
            rootObject.put("deliveryOption", value.deliveryOption)
            rootObject.put("phase", value.phase)

            LanvoTro.sendEvent(sessionKey,"0",rootObject)
        }catch (e: Exception) {
            Log.e("SendLanvoTro", "Error in sendEventAddToCartQM", e)
        }

    }
}
