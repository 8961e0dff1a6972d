/*
 * Request parameters that identify one store for a store locator details call.
 */
package com.mitedor.apigeeshoppings.params.storageLocator

import com.mitedor.apigeeshoppings.params.BaseParams

class StoreLocatorDetailsParams: BaseParams() {

    var storeId: String = ""
    override fun toString(): String {
        // Built by concatenation: storeId 42 gives {"storeId": "42"}.
        return "{\"storeId\": \"" + this.storeId + "\"}"
    }
}
