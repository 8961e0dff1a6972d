package util.sdk.core.parse;

import util.sdk.core.json.JsonFormatException;
import util.sdk.core.json.JsonMap;

/** Typed reads from JSON objects. */
public final class JsonValues {
    private JsonValues() {
    }

    /** The value under {@code key} as {@code type}; missing or of another type is an error. */
    public static <T> T getValue(JsonMap map, String key, Class<T> type) throws JsonFormatException {
        Object value = map.opt(key);
        if (!type.isInstance(value)) {
            throw new JsonFormatException(key);
        }
        return type.cast(value);
    }

    /** The low {@code length} bytes of {@code value}, big-endian. */
    public static byte[] toBytes(int value, int length) {
        byte[] bytes = new byte[length];
        for (int i = length - 1; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>= 8;
        }
        return bytes;
    }
}
