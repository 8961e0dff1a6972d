// Stand-in for the Melvalor SDK utilities (not served): JSON access that never throws.
package com.melvalor.android.internal.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JSONUtil {
    public static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static String getString(JSONObject object, String key) { return object.optString(key, null); }

    public static Long getLong(JSONObject object, String key) { return object.has(key) ? object.optLong(key) : null; }

    public static JSONArray getJSONArray(JSONObject object, String key) { return object.optJSONArray(key); }

    public static JSONObject getJSONObject(JSONObject object, String key) { return object.optJSONObject(key); }

    public static JSONObject arrayGetJSONObject(JSONArray array, int index) { return array.optJSONObject(index); }

    public static void arrayPut(JSONArray array, Object value, boolean log) { array.put(value); }

    public static boolean jsonObjectsEqual(JSONObject first, JSONObject second) {
        return String.valueOf(first).equals(String.valueOf(second));
    }

    public static JSONArray jsonArrayFromString(String json) {
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
