/*
 * Carries a store's location and details as an ApigeeAdapterDto, split into two nested value
 * types.
 */
package com.mitedor.apigeeshoppings.dto.getOrders

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto

data class InfoStoreDto(
        val geoCoordinates:GeoCoordinates,
        val storeDetails:StoreDetails
):ApigeeAdapterDto(){

    /**
     * Coordinates stay as strings, so nothing here parses or range-checks them.
     */
    data class GeoCoordinates(
        val latitude:String,
        val longitude: String
    )

    /**
     * Each field is a non-null String without default, so all must be passed.
     */
    data class StoreDetails(
        val country:String,
        val phone:String,
        val additionalServices:String,
        val address1:String,
        val address2:String,
        val city:String,
        val generalDetails:String,
        val name:String,
        val photoDetails:String,
        val postalCode:String,
        val state:String,
        val storeId:String,
        val storeType:String,
        val storeHrs:String,
        val cnc:String

    )
}
