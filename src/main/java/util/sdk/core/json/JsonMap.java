package util.sdk.core.json;

import java.util.Enumeration;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSON object (over org.json). */
public class JsonMap {
    final JSONObject json;

    public JsonMap() {
        json = new JSONObject();
    }

    public JsonMap(String text) throws JsonFormatException {
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            throw new JsonFormatException(e.getMessage());
        }
    }

    JsonMap(JSONObject json) {
        this.json = json;
    }

    public JsonMap put(String key, Object value) throws JsonFormatException {
        try {
            json.put(key, value instanceof JsonMap ? ((JsonMap) value).json : value);
            return this;
        } catch (JSONException e) {
            throw new JsonFormatException(e.getMessage());
        }
    }

    /** The value under {@code key}; objects and arrays come as JsonMap and JsonList. */
    public Object opt(String key) {
        return JsonList.wrap(json.opt(key));
    }

    public String getString(String key) throws JsonFormatException {
        try {
            return json.getString(key);
        } catch (JSONException e) {
            throw new JsonFormatException(e.getMessage());
        }
    }

    public Enumeration<String> keys() {
        return new IteratorEnumeration(json.keys());
    }

    @Override
    public String toString() {
        return json.toString();
    }

    private static final class IteratorEnumeration implements Enumeration<String> {
        private final java.util.Iterator<String> it;

        IteratorEnumeration(java.util.Iterator<String> it) {
            this.it = it;
        }

        public boolean hasMoreElements() {
            return it.hasNext();
        }

        public String nextElement() {
            return it.next();
        }
    }
}
