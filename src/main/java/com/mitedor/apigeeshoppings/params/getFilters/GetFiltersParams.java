/*
 * Parameters for a filters request; it declares no fields and relies entirely on BaseParams.
 */
package com.mitedor.apigeeshoppings.params.getFilters;

import com.mitedor.apigeeshoppings.params.BaseParams;

public class GetFiltersParams extends BaseParams {

    public GetFiltersParams() {
        // empty constructor
    }
}
