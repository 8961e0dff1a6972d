/*
 * Response DTO whose two string-keyed Boolean maps are filled by Gson; there are no setters, and
 * each map stays null when absent from the body.
 */
package com.mitedor.apigeeshoppings.dto.availableInventoryService;

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;

import java.util.Map;

public class AvailableInventoryOnlineDTO extends ApigeeAdapterDto {
    Map<String, Boolean>inventorySkuMap;
    Map<String, Boolean> hasMultipleOffers;

    public Map<String, Boolean> getInventorySkuMap() {
        return inventorySkuMap;
    }

    public Map<String, Boolean> getHasMultipleOffers() {
        return hasMultipleOffers;
    }




}
