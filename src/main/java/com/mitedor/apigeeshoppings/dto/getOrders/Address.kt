/*
 * Holds one mutable nickname string, with data-class equality and copy.
 */
package com.mitedor.apigeeshoppings.dto.getOrders

data class Address(var nickName:String) {
}
