package com.mitedor.apigeeshoppings.dto.trackItem;

/**
 * Delivery status block of a tracked item; no caller reads its contents.
 */
public class DeliveryStatus {
}
