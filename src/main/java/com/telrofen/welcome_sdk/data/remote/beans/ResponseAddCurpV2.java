/*
 * Holds the result of a CURP request: a validity flag, an error text, the CURP value and the whole
 * JSON object as a map, all built by parse from an OkHttp ResponseBody. parse does not use literal
 * key names. It gets each of its three keys from decodeString, which maps every char of the shared
 * encodedChars table through a static method found by reflection and cached in
 * ReflectionCache.methodCache. It then slices the result and can unmask, rotate, reverse and
 * subtract from it. The accessors and parse also step the static counterA/counterB pair modulo
 * 128, and every instance shares that pair without synchronization.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Keep;

import com.telrofen.welcome_sdk.commons.utils.JsonResultParser;
import com.runtime.reflect.IntHolder;
import com.runtime.reflect.cache.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keep tells the shrinker to keep this class and its member names.
 */
@Keep
public class ResponseAddCurpV2 {
    /**
     * Delta table that decodeName walks, filled by initNameTable.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    /**
     * Stepped only inside decodeString, always by fixed offsets modulo 128.
     */
    private static int decodeCounterA;
    private static int decodeCounterB;
    /**
     * Shared by all instances: each accessor reads one counter and writes the other, so the values
     * depend on the order of calls across the process.
     */
    private static int counterA;
    private static int counterB;
    /**
     * Source table for decodeString: params[0] and params[1] choose the offset and length of the
     * slice taken from its mapped copy.
     */
    private static char[] encodedChars;
    private boolean valid;
    private String error;
    private String curp;
    /**
     * Holds the whole top-level object as a map, so it also carries the keys already read into the
     * other fields.
     */
    private Map<String, Object> data;

    static {
        // Runs before the counter assignments, so nameBytes is set before any decodeName call can
        // happen.
        initNameTable();
        decodeCounterA = 0;
        decodeCounterB = 1;
        counterA = 0;
        counterB = 1;
        encodedChars = new char[]{};
    }

    /**
     * Stores the given references as they are, so the caller's map becomes this instance's map.
     */
    public ResponseAddCurpV2(boolean valid, String error, String curp, Map<String, Object> data) {
        this.valid = valid;
        this.error = error;
        this.curp = curp;
        this.data = data;
    }

    /**
     * Worked example from the initial counterA of 0: step is 117, so counterB becomes 117; wrapped
     * becomes 117 + 99 = 216, so counterA becomes 216 % 128 = 88 and the flag is returned.
     */
    public boolean isValid() {
        int step = counterA + 117;
        int wrapped = step % 128;
        counterB = wrapped;
        boolean valid;
        if (step % 2 == 0) {
            valid = this.valid;
            int trap = 9 / 0;
        } else {
            valid = this.valid;
        }
        wrapped += 99;
        counterA = wrapped % 128;
        if (wrapped % 2 != 0) {
            throw null;
        }
        return valid;
    }

    /**
     * Starting from the initial counterB of 1: step is 48 (even), so counterA becomes 48; then 48
     * + 55 = 103 gives counterB = 103 and the error text is returned.
     */
    public String getError() {
        int step = counterB + 47;
        int wrapped = step % 128;
        counterA = wrapped;
        String error;
        if (step % 2 != 0) {
            error = this.error;
            int trap = 9 / 0;
        } else {
            error = this.error;
        }
        wrapped += 55;
        counterB = wrapped % 128;
        if (wrapped % 2 == 0) {
            throw null;
        }
        return error;
    }

    /**
     * The chained assignment sets counterA and wrapped together, for example counterB 1 gives
     * counterA 46; then 46 + 121 = 167, so counterB becomes 39 and 167 is odd, so the CURP is
     * returned.
     */
    public String getCurp() {
        int wrapped = counterA = (counterB + 45) % 128;
        String curp = this.curp;
        int step = wrapped + 121;
        counterB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return curp;
    }

    /**
     * Returns the stored map itself, so changes a caller makes to it also change this instance.
     */
    public Map<String, Object> getData() {
        int step = counterB + 53;
        int wrapped = step % 128;
        counterA = wrapped;
        Map<String, Object> data;
        if (step % 2 != 0) {
            data = this.data;
            int trap = 29 / 0;
        } else {
            data = this.data;
        }
        wrapped += 77;
        counterB = wrapped % 128;
        if (wrapped % 2 == 0) {
            throw null;
        }
        return data;
    }

    public static ResponseAddCurpV2 parse(ResponseBody body) throws IOException, JSONException {
        // string() reads and consumes the body, so a ResponseBody can be parsed only once; a
        // failed read raises IOException.
        String json = body.string();
        // Throws JSONException unless the text is a JSON object.
        JSONObject object = new JSONObject(json);
        int[] validKeyParams = {};
        // decodeString writes the decoded key into the only slot of this array; intern then
        // returns the canonical instance of that key.
        Object[] validKeyOut = new Object[1];
        decodeString(validKeyParams, true, "", validKeyOut);
        // optBoolean yields false when the key is absent or not coercible to a boolean.
        boolean valid = object.optBoolean(((String) validKeyOut[0]).intern());
        int[] errorKeyParams = {};
        Object[] errorKeyOut = new Object[1];
        decodeString(errorKeyParams, true, "", errorKeyOut);
        // optString yields an empty string when the key is absent, so error and curp are never
        // null from this path.
        String error = object.optString(((String) errorKeyOut[0]).intern());
        int[] curpKeyParams = {};
        Object[] curpKeyOut = new Object[1];
        decodeString(curpKeyParams, true, "", curpKeyOut);
        String curp = object.optString(((String) curpKeyOut[0]).intern());
        // The map is built from the same whole object, not from the keys that are left.
        Map<String, Object> data = JsonResultParser.toMap(object);
        ResponseAddCurpV2 response = new ResponseAddCurpV2(valid, error, curp, data);
        // Steps counterB from counterA after the response is built, so parse also moves the shared
        // counter pair.
        int step = counterA + 77;
        counterB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return response;
    }

    // Decodes an obfuscated string described by params and mask into out[0].
    private static void decodeString(int[] params, boolean reverse, String mask, Object[] out) {
        // Everything is wrapped so that any Throwable, checked or not, leaves through rethrow, and
        // the method needs no throws clause.
        try {
            // A null mask gives null bytes and skips the whole unmask phase.
            byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("") : mask);
            // The cursor is shared with a reflective call that moves it, so the unmask loop's
            // position lives in this holder, not in a local.
            IntHolder cursor = new IntHolder();
            // params layout: [0] offset into the table, [1] result length, [2] value subtracted
            // from every char, [3] left-rotation amount.
            int offset = params[0];
            int length = params[1];
            int subtrahend = params[2];
            int rotation = params[3];
            char[] table = encodedChars;
            Class<Integer> intType = int.class;
            Throwable failure;
            decode: {
                // Maps every char of the table into a new array through a one-int static method,
                // leaving encodedChars unchanged.
                if (table != null) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        char encoded = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) encoded};
                            Map cache = ReflectionCache.methodCache;
                            // The method is looked up by a fixed id; it is resolved only on a
                            // cache miss and reused afterwards. The resolveClass arguments are
                            // built from platform values reduced to their sign.
                            Object method = cache.get(-779255673);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class owner = (Class) ReflectionCache.resolveClass(21
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                                        Color.blue(0) + 836);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = owner.getMethod(decodeName(zero, zeroCopy, (byte) zeroCopy), intType);
                                cache.put(-779255673, method);
                            }
                            // A null receiver means the method is static; its boxed result is
                            // unboxed as a Character.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            // The labeled break skips the normal path and goes straight to the
                            // unwrap-and-rethrow code after the block.
                            break decode;
                        }
                        mapped[index] = charValue;
                    }
                    table = mapped;
                }
                char[] chars = new char[length];
                // Takes length chars starting at offset; arraycopy throws if offset + length
                // passes the end of the table.
                System.arraycopy(table, offset, chars, 0, length);
                if (maskBytes != null) {
                    // The parity of decodeCounterB + 83 picks the start position: for example
                    // decodeCounterB 1 gives 84 (even), so the cursor starts at 0.
                    int step = decodeCounterB + 83;
                    decodeCounterA = step % 128;
                    char[] unmasked;
                    if (step % 2 != 0) {
                        unmasked = new char[length];
                        cursor.value = 1;
                    } else {
                        unmasked = new char[length];
                        cursor.value = 0;
                    }
                    // previous carries the last output char into the next call, so each unmasked
                    // char depends on the one before it.
                    char previous = '\0';
                    while (true) {
                        int position = cursor.value;
                        if (position >= length) {
                            chars = unmasked;
                            break;
                        }
                        // A mask byte of 1 selects the method cached under one id; any other value
                        // selects a different method. Both take (current, previous).
                        if (maskBytes[position] == 1) {
                            char current = chars[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(1344417955);
                                if (method == null) {
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    Class owner = (Class) ReflectionCache.resolveClass((elapsedRealtimeNanos < 0L ? -1
                                            : elapsedRealtimeNanos == 0L ? 0 : 1) + 18,
                                            (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                                            ImageFormat.getBitsPerPixel(0) + 207);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = owner.getMethod(decodeName(zero, zeroCopy, (byte) (zeroCopy + 3)), intType, intType);
                                    cache.put(1344417955, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            unmasked[position] = charValue;
                        } else {
                            char current = chars[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(177184505);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.resolveClass((ViewConfiguration.getTapTimeout() >> 16) + 18,
                                            (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                            563 - TextUtils.indexOf("", '0'));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = owner.getMethod(decodeName(zero, zeroCopy, (byte) (zeroCopy | 7)), intType, intType);
                                    cache.put(177184505, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            unmasked[position] = charValue;
                            // Only this branch steps decodeCounterA, and that has no effect on the
                            // output.
                            decodeCounterA = (decodeCounterB + 93) % 128;
                        }
                        // Read before the cursor moves, so it is the char just written at the
                        // current position.
                        previous = unmasked[cursor.value];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = ReflectionCache.methodCache;
                            // The loop has no increment of its own; only this reflective call
                            // moves the cursor, so the loop ends only if that call advances it.
                            Object method = cache.get(1992222872);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class owner = (Class) ReflectionCache.resolveClass(20
                                        - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                        (char) View.resolveSize(0, 0), TextUtils.lastIndexOf("", '0', 0, 0) + 974);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = owner.getMethod(decodeName(zero, zeroCopy, (byte) (zeroCopy | 6)), Object.class, Object.class);
                                cache.put(1992222872, method);
                            }
                            // Advances the cursor to the next position.
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                // Left rotation: length 5 and rotation 2 turn "abcde" into "cdeab", because
                // copy[0..1] moves to positions 3..4 and copy[2..4] moves to 0..2. A rotation
                // above length makes split negative and arraycopy throws.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    // Writes the reversed chars into a fresh array, so "cdeab" becomes "baedc".
                    char[] reversed = new char[length];
                    cursor.value = 0;
                    while (true) {
                        int position = cursor.value;
                        if (position >= length) {
                            break;
                        }
                        decodeCounterB = (decodeCounterA + 81) % 128;
                        reversed[position] = chars[length - position - 1];
                        position++;
                        cursor.value = position;
                    }
                    decodeCounterB = (decodeCounterA + 47) % 128;
                    chars = reversed;
                }
                if (subtrahend > 0) {
                    cursor.value = 0;
                    decodeCounterA = (decodeCounterB + 113) % 128;
                    while (true) {
                        int position = cursor.value;
                        if (position >= length) {
                            break;
                        }
                        // Subtracts params[2] from every char; char arithmetic wraps modulo 65536.
                        chars[position] -= params[2];
                        position++;
                        cursor.value = position;
                    }
                }
                // out[0] is written only when every phase succeeds.
                out[0] = new String(chars);
                return;
            }
            // Reflective failures arrive wrapped in InvocationTargetException, so the cause, when
            // there is one, is rethrown so callers see the original exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a reflective member name from the name table.
    private static String decodeName(byte start, int count, byte seed) {
        // Each output byte is the previous byte plus the next table delta, and the result length
        // is 1 - 4 * count, so a count of 0 gives one byte and returns before the table is read.
        int value = seed + 112;
        byte[] table = nameBytes;
        int scaledCount = count * 4;
        int index = start * 2 + 4;
        byte[] result = new byte[1 - scaledCount];
        int last = 0 - scaledCount;
        int position;
        // With no table, index moves one step and its old value is added to value; for example
        // start 0 gives index 4, so value grows by 4 and index becomes 5.
        if (table == null) {
            int next = index;
            next++;
            value = index + value;
            index = next;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            int nextPosition = position + 1;
            if (position == last) {
                // Uses the String(byte[], int hibyte) constructor with hibyte 0, so each byte
                // becomes a char from 0 to 255 (a negative byte maps to 0x80 to 0xFF).
                return new String(result, 0);
            }
            byte delta = table[index];
            index++;
            value += delta;
            position = nextPosition;
        }
    }

    /**
     * Called from the static initializer; sets the table and the seed.
     */
    static void initNameTable() {
        nameBytes = new byte[]{};
        nameSeed = 250;
    }

    /**
     * The cast to T is unchecked at runtime, so any Throwable, checked ones included, escapes
     * without being declared; the RuntimeException return type lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
