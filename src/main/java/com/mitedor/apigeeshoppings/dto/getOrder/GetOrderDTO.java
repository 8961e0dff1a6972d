package com.mitedor.apigeeshoppings.dto.getOrder;

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;

/**
 * Answer of the order check made before creating a service; callers read only its fault.
 */
public class GetOrderDTO extends ApigeeAdapterDto {
}
