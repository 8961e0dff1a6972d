package mx.com.zaltavan.atgadapterclient.params;

import java.util.HashMap;
import java.util.Map;

/**
 * Superclass of the request params: subclasses fill paramsMap (body or query) and
 * dynamicUrlParams (URL placeholders). Null values are left out, as Volley refuses them.
 */
public class BaseParams implements ParamsGenerator {

    protected HashMap<String, String> dynamicUrlParams = new HashMap<>();
    protected HashMap<String, String> paramsMap = new HashMap<>();

    protected void appendParameter(String key, String value) {
        if (value != null) {
            paramsMap.put(key, value);
        }
    }

    protected void appendParameter(String key, Boolean value) {
        if (value != null) {
            paramsMap.put(key, String.valueOf(value));
        }
    }

    protected void appendParameter(String key, boolean value) {
        paramsMap.put(key, String.valueOf(value));
    }

    protected void appendParameter(String key, Integer value) {
        if (value != null) {
            paramsMap.put(key, String.valueOf(value));
        }
    }

    protected void appendParameter(String key, int value) {
        paramsMap.put(key, String.valueOf(value));
    }

    @Override
    public Map<String, String> getParams() {
        return paramsMap;
    }

    @Override
    public HashMap<String, String> getDynamicUrlParams() {
        return dynamicUrlParams;
    }
}
