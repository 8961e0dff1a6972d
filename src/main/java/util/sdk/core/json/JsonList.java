package util.sdk.core.json;

import org.json.JSONArray;
import org.json.JSONObject;

/** A JSON array (over org.json). */
public class JsonList {
    private final JSONArray json;

    JsonList(JSONArray json) {
        this.json = json;
    }

    /** The element at {@code index}; objects and arrays come as JsonMap and JsonList. */
    public Object get(int index) {
        return wrap(json.opt(index));
    }

    static Object wrap(Object value) {
        if (value instanceof JSONObject) {
            return new JsonMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new JsonList((JSONArray) value);
        }
        return value == JSONObject.NULL ? null : value;
    }
}
