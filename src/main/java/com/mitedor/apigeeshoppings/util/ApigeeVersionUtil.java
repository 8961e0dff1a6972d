package com.mitedor.apigeeshoppings.util;

public class ApigeeVersionUtil {

    // Returns the given build variant unchanged
    public static String getBuilVariant(String buildVariant) {
        return buildVariant;
    }
}
