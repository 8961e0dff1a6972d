/*
 * Carries the filter options for a purchase search: sales channels, order states and purchase
 * types as strings, and time frames as integers.
 */
package com.mitedor.apigeeshoppings.dto.getFilters;

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;

import java.util.ArrayList;

public class GetFiltersDto extends ApigeeAdapterDto {
    private ArrayList<String> purchaseChannel;
    private ArrayList<Integer> timeFrames;
    private ArrayList<String> orderStatus;
    private ArrayList<String> typeOfPurchase;

    /**
     * Getters return the stored lists themselves, so a caller that changes a returned list changes
     * this object.
     */
    public ArrayList<String> getPurchaseChannel() {
        return purchaseChannel;
    }

    public ArrayList<Integer> getTimeFrames() {
        return timeFrames;
    }

    public ArrayList<String> getOrderStatus() {
        return orderStatus;
    }

    public ArrayList<String> getTypeOfPurchase() {
        return typeOfPurchase;
    }
}
