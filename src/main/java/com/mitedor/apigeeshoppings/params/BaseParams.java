package com.mitedor.apigeeshoppings.params;

import java.util.HashMap;
import java.util.Map;

/**
 * Superclass of the Apigee request params: subclasses fill paramsMap (query) and
 * dynamicUrlParams (URL placeholders); toString gives the JSON body.
 */
public class BaseParams implements ParamsGenerator {

    protected HashMap<String, String> dynamicUrlParams = new HashMap<>();
    protected HashMap<String, String> paramsMap = new HashMap<>();

    @Override
    public Map<String, String> getParams() {
        return paramsMap;
    }

    @Override
    public HashMap<String, String> getDynamicUrlParams() {
        return dynamicUrlParams;
    }
}
