/*
 * Contract for objects supplying query parameters and URL placeholder values as string maps.
 */
package com.mitedor.apigeeshoppings.params;

import java.util.Map;

public interface ParamsGenerator {
    Map<String, String> getParams();
    Map<String, String> getDynamicUrlParams();
}
