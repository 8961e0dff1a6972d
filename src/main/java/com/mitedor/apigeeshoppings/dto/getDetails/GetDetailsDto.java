/*
 * Wraps an array of DetailsOrder on top of the fields inherited from ApigeeAdapterDto. The array
 * is stored and returned as is, without copying.
 */
package com.mitedor.apigeeshoppings.dto.getDetails;

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;

public class GetDetailsDto extends ApigeeAdapterDto {
    DetailsOrder[] detailsOrders;

    public DetailsOrder[] getDetailsOrders() {
        return detailsOrders;
    }

    public void setDetailsOrders(DetailsOrder[] detailsOrders) {
        this.detailsOrders = detailsOrders;
    }
}
