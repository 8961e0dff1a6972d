/*
 * Holds a single string parsed from a JSON response body, read with getString under a key that
 * decodeString produces rather than a literal. toString puts another decoded string before the
 * value and adds a quote and a closing brace after it. Here decodeString builds each char as base
 * plus a source char and passes it, together with the fixed charKey, through a reflectively
 * resolved static method cached in ReflectionCache.methodCache; a second cached method moves the
 * shared cursor. After that it can rotate and reverse the result. The accessor, toString and parse
 * step a static counter pair modulo 128 that all instances share.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Keep;

import com.runtime.reflect.CharCursor;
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
public class ResponseAttachFlow {
    /**
     * Delta table that decodeName walks, filled by initNameTable.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    /**
     * Stepped only inside decodeString.
     */
    private static int decodeCounterA;
    private static int decodeCounterB;
    /**
     * Note that the initial values are counterB 0 and counterA 1; the accessor, toString and parse
     * each read one of them and write the other.
     */
    private static int counterB;
    private static int counterA;
    /**
     * The same key is passed as the second argument of every per-char call.
     */
    private static int charKey;
    private String flowId;

    static {
        // Sets nameBytes before any decodeName call can run.
        initNameTable();
        decodeCounterA = 0;
        decodeCounterB = 1;
        counterB = 0;
        counterA = 1;
        charKey = -581663014;
    }

    public ResponseAttachFlow(String flowId) {
        this.flowId = flowId;
    }

    /**
     * From the initial counterA of 1: step is 80 (even), so counterB becomes 80 and the stored
     * value is returned; counterA is left unchanged.
     */
    public String getFlowId() {
        int step = counterA + 79;
        counterB = step % 128;
        if (step % 2 != 0) {
            String flowId = this.flowId;
            int trap = 6 / 0;
            return flowId;
        }
        return this.flowId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each argument comes from a platform value shifted right: a pid below 2^22 gives base
        // 222, a long-press timeout below 65536 gives length 27, and a max key code below 65536
        // gives rotation 8.
        int base = (android.os.Process.myPid() >> 22) + 222;
        int length = 27 - (ViewConfiguration.getLongPressTimeout() >> 16);
        int rotation = 8 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] out = new Object[1];
        decodeString(base, length, false, rotation,
                "",
                out);
        // Appends the decoded prefix, then flowId (a null value is appended as "null"), then a
        // quote and a closing brace.
        String text = builder.append(((String) out[0]).intern()).append(flowId).append('\'').append('}').toString();
        int step = counterA + 29;
        counterB = step % 128;
        if (step % 2 != 0) {
            int trap = 8 / 0;
        }
        return text;
    }

    public static ResponseAttachFlow parse(ResponseBody body) throws IOException, JSONException {
        String json = body.string();
        JSONObject object = new JSONObject(json);
        // base is 225 when the max key code is below 65536, and Color.red(0) is 0, so length is 6;
        // rotation is the sign of uptimeMillis, which is 1 once uptime is positive.
        int base = (KeyEvent.getMaxKeyCode() >> 16) + 225;
        int length = Color.red(0) + 6;
        long uptimeMillis = SystemClock.uptimeMillis();
        int rotation = uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1;
        Object[] out = new Object[1];
        decodeString(base, length, false, rotation, "", out);
        // Unlike optString, getString throws JSONException when the key is missing, so a body
        // without it fails to parse.
        String flowId = object.getString(((String) out[0]).intern());
        ResponseAttachFlow flow = new ResponseAttachFlow(flowId);
        // Steps counterA from counterB after the object is built.
        counterA = (counterB + 13) % 128;
        return flow;
    }

    // Decodes an obfuscated string of the given length into out[0].
    private static void decodeString(int base, int length, boolean reverse, int rotation, String encoded, Object[] out) {
        try {
            // For example, the initial decodeCounterB of 1 gives 40 (even), so decoding goes
            // ahead.
            int step = decodeCounterB + 39;
            decodeCounterA = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            // The cursor carries index, current and shift, and the reflective advance call reads
            // and moves them.
            CharCursor cursor = new CharCursor();
            char[] chars = new char[length];
            cursor.index = 0;
            Throwable failure;
            // Builds one char per pass; once the cursor reaches length, it rotates, optionally
            // reverses, writes out[0] and returns from inside the loop.
            decode: while (true) {
                int index = cursor.index;
                if (index >= length) {
                    // Same left rotation as a shift through cursor.shift: length 5 and shift 2
                    // turn "abcde" into "cdeab".
                    if (rotation > 0) {
                        cursor.shift = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int shift = cursor.shift;
                        System.arraycopy(copy, 0, chars, length - shift, shift);
                        int shiftAgain = cursor.shift;
                        System.arraycopy(copy, shiftAgain, chars, 0, length - shiftAgain);
                    }
                    if (reverse) {
                        int next = decodeCounterB = (decodeCounterA + 29) % 128;
                        char[] reversed = new char[length];
                        cursor.index = 0;
                        decodeCounterA = (next + 117) % 128;
                        while (true) {
                            int position = cursor.index;
                            if (position >= length) {
                                chars = reversed;
                                break;
                            }
                            decodeCounterB = (decodeCounterA + 65) % 128;
                            // The reverse loop has no increment of its own; the cached advance
                            // method below is what moves cursor.index.
                            reversed[position] = chars[length - position - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1693803558);
                                if (method == null) {
                                    int classId = 19 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                    char classKey = (char) (-1 - android.os.Process.getGidForName(""));
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    Class owner = (Class) ReflectionCache.resolveClass(classId, classKey,
                                            207 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = owner.getMethod(decodeName(zero, zeroCopy, (byte) zeroCopy), Object.class, Object.class);
                                    cache.put(-1693803558, method);
                                }
                                // Advances the cursor to the next position.
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                        }
                    }
                    out[0] = new String(chars);
                    return;
                }
                // Adds base to the source char and also stores that source char in cursor.current;
                // for example base 225 and a source char of 10 give 235 before the keyed call.
                char current = chars[index] = (char) (base + (cursor.current = source[index]));
                int key = charKey;
                Map cache;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    // Argument order is (char, key), matching the two int parameter types used in
                    // the lookup.
                    args[1] = key;
                    args[0] = (int) current;
                    cache = ReflectionCache.methodCache;
                    Object method = cache.get(-815497921);
                    if (method == null) {
                        int classId = 20 - (ViewConfiguration.getScrollBarSize() >> 8);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class owner = (Class) ReflectionCache.resolveClass(classId,
                                (char) (60030 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                1131 - (ViewConfiguration.getTapTimeout() >> 16));
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        String name = decodeName(zero, zeroCopy, (byte) (zeroCopy + 1));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = owner.getMethod(name, types);
                        cache.put(-815497921, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    // Leaves the decode loop with the failure recorded, so control reaches the
                    // unwrap code.
                    break;
                }
                // The keyed call's result replaces the intermediate char.
                chars[index] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    // Uses the same cache id as the reverse phase, so one resolved method serves
                    // both phases.
                    Object method = cache.get(-1693803558);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolveClass(19 - TextUtils.getTrimmedLength(""),
                                (char) (-1 - TextUtils.indexOf("", '0')),
                                206 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        method = owner.getMethod(decodeName(zero, zeroCopy, (byte) zeroCopy), Object.class, Object.class);
                        cache.put(-1693803558, method);
                    }
                    ((Method) method).invoke(null, args);
                    // A successful advance continues with the next char; a failure falls through
                    // to the break below.
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // The cause of a reflective failure, when there is one, is rethrown so callers see the
            // original exception.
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
    private static String decodeName(short start, int count, int seed) {
        // The result length is 1 - 3 * count and the first byte is 106 - 2 * seed; index is
        // incremented before each read, so with start 0 the first delta comes from position 4, and
        // count 0 returns after one byte.
        int size = 1 - count * 3;
        int value = 106 - seed * 2;
        byte[] table = nameBytes;
        int index = 3 - start * 2;
        byte[] result = new byte[size];
        int position;
        if (table == null) {
            // With no table, value is replaced by index + size; for example start 0 and count 0
            // give 3 + 1 = 4.
            value = index + size;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            index++;
            if (++position == size) {
                // hibyte 0 makes each byte a char from 0 to 255.
                return new String(result, 0);
            }
            value = table[index] + value;
        }
    }

    /**
     * Called from the static initializer; sets the table and the seed.
     */
    static void initNameTable() {
        nameBytes = new byte[]{};
        nameSeed = 230;
    }

    /**
     * The unchecked cast lets any Throwable escape undeclared; the return type lets callers write
     * throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
