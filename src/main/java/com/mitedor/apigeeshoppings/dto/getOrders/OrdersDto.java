/*
 * Holds one page of an orders listing together with the overall order count and page count, all
 * read through getters only.
 */
package com.mitedor.apigeeshoppings.dto.getOrders;

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;

import java.util.ArrayList;

public class OrdersDto extends ApigeeAdapterDto {

    Integer totalOrdersCount;

    Integer totalPages;

    ArrayList<Orders> orders;

    public Integer getTotalOrdersCount() {
        return totalOrdersCount;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public ArrayList<Orders> getOrders() {
        return orders;
    }


}
