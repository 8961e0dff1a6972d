/*
 * Converts JSON results from the remote layer into plain Java maps and lists, and into pairs of a
 * string and a ResultsStatus. parseResults, parseStatusPair and parseNestedStatusPair read fields
 * whose names are built at runtime by decodeString. decodeString maps a shared character table
 * through methods looked up by reflection and cached in ReflectionCache. toMap and toList call
 * each other to turn nested objects and arrays into maps and lists. Every method reads and writes
 * the static counter pairs, so all calls share that state, and the static initializer must fill
 * the tables first.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.core.util.Pair;

import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;
import com.runtime.decoder.DecodeBuffer;
import com.runtime.decoder.reflection.ReflectionCache;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class JsonResultParser {
    // Encoded bytes used to build reflective method names.
    private static byte[] nameBytes = null;
    private static int nameSeed;
    // Control-flow state used by the string decoder.
    private static int decodeCounter;
    private static int decodeToggle;
    // Control-flow state used by the parsing methods.
    private static int flowCounter;
    private static int flowToggle;
    /**
     * Character table that decodeString indexes with each source element plus or minus the offset;
     * each entry is first passed through a reflected mapping method.
     */
    private static char[] charTable;
    /**
     * Raw key handed to a reflected method; the int it returns is subtracted from every decoded
     * character.
     */
    private static int charTableKey;
    /**
     * Checked only when decodeFromBytes is false, because the byte path returns before this flag
     * is read.
     */
    private static boolean decodeFromChars;
    private static boolean decodeFromBytes;

    static {
        // Must run before any decodeMethodName call, since that method reads nameBytes.
        initNameTable();
        decodeCounter = 0;
        decodeToggle = 1;
        flowCounter = 0;
        flowToggle = 1;
        charTable = new char[]{};
        charTableKey = -1918702845;
        decodeFromChars = true;
        decodeFromBytes = true;
    }

    /**
     * Ignores key, negatedKey and time and forwards only args, so args[0] must hold the JSONArray
     * that parseResultMap casts.
     */
    public static Object parseResultMapRaw(Object[] args, int key, int negatedKey, int time) {
        return parseResultMap(args);
    }

    /**
     * Recursively copies a JSONObject into a HashMap, so the key order of the source is not kept.
     * Nested objects become maps and nested arrays become lists. Any other value, including
     * JSONObject.NULL, is stored as returned by get.
     */
    @SuppressWarnings("rawtypes")
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();

        Iterator keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = (String) keysItr.next();
            Object value = object.get(key);

            if (value instanceof JSONArray) {
                int state = flowCounter + 33;
                flowToggle = state % 128;
                if (state % 2 == 0) {
                    toList((JSONArray) value);
                    throw null;
                }
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                int state = flowToggle + 91;
                flowCounter = state % 128;
                if (state % 2 != 0) {
                    toMap((JSONObject) value);
                    throw null;
                }
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        int state = flowCounter + 75;
        flowToggle = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return map;
    }

    /**
     * Mirrors toMap for arrays: entries keep their index order, and nested arrays or objects are
     * converted through toList or toMap, so a whole tree of any depth becomes plain collections.
     */
    private static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                flowCounter = (flowToggle + 115) % 128;
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
            flowToggle = (flowCounter + 65) % 128;
        }
        return list;
    }

    /**
     * Builds one entry per array element, keyed by one field and holding a pair of a second field
     * and a parsed status.
     */
    private static Object parseResultMap(Object[] args) {
        JSONArray jsonArray = (JSONArray) args[0];
        // LinkedHashMap keeps the array order. If two elements share a key, the later pair
        // replaces the earlier value but the key keeps its first position.
        Map<String, Pair<String, ResultsStatus>> resultsMap = new LinkedHashMap<String, Pair<String, ResultsStatus>>();

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Thread priorities range from -20 to 19, so adding 20 gives 0 to 39, and shifting
                // right by 6 gives 0, which makes keyOffset 127.
                int keyOffset = 127 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                Object[] keyName = new Object[1];
                decodeString("", null, null, keyOffset, keyName);
                // optString returns an empty string when the field is missing, so an element
                // without a key is stored under the empty-string key.
                String key = jsonObject.optString(((String) keyName[0]).intern());
                int valOffset = 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                Object[] valName = new Object[1];
                decodeString("", null, null, valOffset, valName);
                String val = jsonObject.optString(((String) valName[0]).intern());
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // The signed comparison yields 1 for a positive CPU time, giving 127, and yields 0
                // for zero, giving 128.
                int statusOffset = 128 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                Object[] statusName = new Object[1];
                decodeString("", null, null, statusOffset, statusName);
                // A status text that valueOf rejects raises IllegalArgumentException. The catch
                // below then skips this element, so it is never put into the map.
                ResultsStatus status = ResultsStatus.valueOf(jsonObject.optString(((String) statusName[0]).intern()));
                resultsMap.put(key, new Pair<String, ResultsStatus>(val, status));
            } catch (IllegalArgumentException e) {
                // Failures are logged per element and the loop continues, so one bad element does
                // not abort the rest of the array.
                Timber.e(e);
            } catch (JSONException e) {
                Timber.e(e);
            }
            flowCounter = (flowToggle + 117) % 128;
        }
        return resultsMap;
    }

    /**
     * Reads a value field and a status field from one object. It returns null instead of a pair
     * when the status text is rejected by valueOf.
     */
    public static Pair<String, ResultsStatus> parseStatusPair(JSONObject jsonObject) {
        Pair<String, ResultsStatus> pair;
        try {
            int valOffset = 127 - KeyEvent.keyCodeFromString("");
            Object[] valName = new Object[1];
            decodeString("", null, null, valOffset, valName);
            String val = jsonObject.optString(((String) valName[0]).intern());
            int statusOffset = 126 - ExpandableListView.getPackedPositionChild(0L);
            Object[] statusName = new Object[1];
            decodeString("", null, null, statusOffset, statusName);
            ResultsStatus status = ResultsStatus.valueOf(jsonObject.optString(((String) statusName[0]).intern()));
            pair = new Pair<String, ResultsStatus>(val, status);
        } catch (IllegalArgumentException e) {
            Timber.e(e);
            // Callers must handle null here: a missing status field yields an empty string, and
            // that reaches valueOf too.
            return null;
        }
        flowToggle = (flowCounter + 9) % 128;
        return pair;
    }

    /**
     * Same as parseStatusPair, plus a key field read first. It returns the key paired with the
     * value-and-status pair, which has the same shape as one entry of parseResults. A rejected
     * status yields null.
     */
    public static Pair<String, Pair<String, ResultsStatus>> parseNestedStatusPair(JSONObject jsonObject) {
        Pair<String, Pair<String, ResultsStatus>> result;
        try {
            int keyOffset = 126 - (byte) KeyEvent.getModifierMetaStateMask();
            Object[] keyName = new Object[1];
            decodeString("", null, null, keyOffset, keyName);
            String key = jsonObject.optString(((String) keyName[0]).intern());
            int valOffset = 127 - (ViewConfiguration.getTouchSlop() >> 8);
            Object[] valName = new Object[1];
            decodeString("", null, null, valOffset, valName);
            String val = jsonObject.optString(((String) valName[0]).intern());
            // axisFromString returns -1 for a name it does not know, so this offset works out to
            // 127.
            int statusOffset = MotionEvent.axisFromString("") + 128;
            Object[] statusName = new Object[1];
            decodeString("", null, null, statusOffset, statusName);
            ResultsStatus status = ResultsStatus.valueOf(jsonObject.optString(((String) statusName[0]).intern()));
            Pair<String, ResultsStatus> pair = new Pair<String, ResultsStatus>(val, status);
            result = new Pair<String, Pair<String, ResultsStatus>>(key, pair);
        } catch (IllegalArgumentException e) {
            Timber.e(e);
            return null;
        }
        int state = flowToggle + 113;
        flowCounter = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return result;
    }

    // Decodes an obfuscated string constant into result[0].
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void decodeString(String byteSource, int[] intSource, String charSource, int offset, Object[] result) {
        // Picks its input by flag order: byte source first, then char source, then int source.
        // Each output character i is produced from the source element at index length-1-i, so
        // output reads the source back to front. For a three-element source, output 0 comes from
        // element 2 and output 2 from element 0.
        try {
            char[] chars = charSource != null ? charSource.toCharArray() : null;
            byte[] bytes = null;
            if (byteSource != null) {
                bytes = byteSource.getBytes("");
                decodeToggle = (decodeCounter + 1) % 128;
            }
            // Shared cursor holding the current position and length. For the byte and char sources
            // it is advanced by a reflected call, not inside this method.
            DecodeBuffer cursor = new DecodeBuffer();
            char[] table = charTable;
            Class<Integer> intType = int.class;
            Throwable failure;
            decode: {
                // Replaces table with a copy in which each character has been passed through the
                // reflected mapping method. The static charTable itself is left unchanged.
                if (table != null) {
                    int state = decodeToggle + 121;
                    decodeCounter = state % 128;
                    int length = table.length;
                    char[] mapped = new char[length];
                    int index = 0;
                    while (index < length) {
                        int step = decodeToggle + 93;
                        decodeCounter = step % 128;
                        if (step % 2 != 0) {
                            char current = table[index];
                            char mappedChar;
                            try {
                                Object[] args = {(int) current};
                                Map cache = ReflectionCache.methods;
                                // Both branches use the same cache key, so whichever runs first
                                // stores the method and every later lookup skips class loading.
                                Object method = cache.get(-2117190757);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionChild(0L) + 20,
                                            (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                            android.os.Process.getGidForName("") + 436);
                                    method = owner.getMethod(decodeMethodName((byte) 0, (byte) 0, (byte) 1), intType);
                                    cache.put(-2117190757, method);
                                }
                                mappedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            mapped[index] = mappedChar;
                        } else {
                            char current = table[index];
                            char mappedChar;
                            try {
                                Object[] args = {(int) current};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-2117190757);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass(MotionEvent.axisFromString("") + 20,
                                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                            View.MeasureSpec.getSize(0) + 435);
                                    method = owner.getMethod(decodeMethodName((byte) 0, (byte) 0, (byte) 1), intType);
                                    cache.put(-2117190757, method);
                                }
                                mappedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            mapped[index] = mappedChar;
                            index++;
                        }
                        decodeToggle = (decodeCounter + 61) % 128;
                    }
                    table = mapped;
                }
                // Turns charTableKey into the subtrahend through another reflected method, cached
                // under its own key.
                int key = charTableKey;
                int keyValue;
                try {
                    Object[] args = {key};
                    Map cache = ReflectionCache.methods;
                    Object method = cache.get(1128506686);
                    if (method == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Class owner = (Class) ReflectionCache.loadClass(20 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                (char) (44892 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 169);
                        method = owner.getMethod(decodeMethodName((byte) 0, (byte) 0, (byte) 0), intType);
                        cache.put(1128506686, method);
                    }
                    keyValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // Byte elements are added to the offset before indexing, whereas the char and int
                // paths subtract it, so the same offset moves the byte path the other way through
                // the table.
                if (decodeFromBytes) {
                    int state = decodeCounter + 85;
                    decodeToggle = state % 128;
                    char[] decoded = new char[cursor.length = bytes.length];
                    cursor.position = 0;
                    while (true) {
                        int position = cursor.position;
                        int last = cursor.length;
                        if (position >= last) {
                            result[0] = new String(decoded);
                            return;
                        }
                        last--;
                        // Each table entry minus keyValue is cast to char, so any result outside
                        // the char range wraps around modulo 65536.
                        decoded[position] = (char) (table[bytes[last - position] + offset] - keyValue);
                        try {
                            Object[] args = {cursor, cursor};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-1135964978);
                            if (method == null) {
                                int classId = TextUtils.indexOf("", "", 0, 0) + 20;
                                float length = PointF.length(0.0F, 0.0F);
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class owner = (Class) ReflectionCache.loadClass(classId,
                                        (char) (40197 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 912);
                                method = owner.getMethod(decodeMethodName((byte) 0, (byte) 0, (byte) 0x13), Object.class, Object.class);
                                cache.put(-1135964978, method);
                            }
                            // Advances the cursor position.
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                // Reached only when decodeFromBytes is false; uses the same reversed walk as the
                // byte path, with the offset subtracted.
                if (decodeFromChars) {
                    decodeToggle = (decodeCounter + 43) % 128;
                    char[] decoded = new char[cursor.length = chars.length];
                    cursor.position = 0;
                    while (true) {
                        int position = cursor.position;
                        int last = cursor.length;
                        if (position >= last) {
                            String str = new String(decoded);
                            decodeCounter = (decodeToggle + 71) % 128;
                            result[0] = str;
                            return;
                        }
                        last--;
                        decoded[position] = (char) (table[chars[last - position] - offset] - keyValue);
                        try {
                            Object[] args = {cursor, cursor};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-1135964978);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass((android.os.Process.getThreadPriority(0) + 20 >> 6)
                                        + 20, (char) ((KeyEvent.getMaxKeyCode() >> 16) + 40197),
                                        913 - TextUtils.getTrimmedLength(""));
                                method = owner.getMethod(decodeMethodName((byte) 0, (byte) 0, (byte) 0x13), Object.class, Object.class);
                                cache.put(-1135964978, method);
                            }
                            // Advances the cursor position.
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                // Fallback when both flags are false. It advances the cursor itself instead of
                // through reflection, so it needs no cached method.
                char[] decoded = new char[cursor.length = intSource.length];
                cursor.position = 0;
                while (true) {
                    int position = cursor.position;
                    int last = cursor.length;
                    if (position >= last) {
                        break;
                    }
                    last--;
                    decoded[position] = (char) (table[intSource[last - position] - offset] - keyValue);
                    position++;
                    cursor.position = position;
                }
                result[0] = new String(decoded);
                return;
            }
            // Reflected calls wrap thrown exceptions, so the cause is rethrown when there is one,
            // which surfaces the original exception to callers.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Lets any Throwable, checked or not, leave decodeString without a throws clause.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The cast holds because parseResultMap always returns the LinkedHashMap it builds. Entries
     * stay in array order, and elements that fail to parse are left out.
     */
    public static LinkedHashMap<String, Pair<String, ResultsStatus>> parseResults(JSONArray jsonArray) {
        return (LinkedHashMap<String, Pair<String, ResultsStatus>>)
                parseResultMapRaw(new Object[]{jsonArray}, 1701191182, -1701191182, (int) System.currentTimeMillis());
    }

    // Builds a reflective method name from the encoded name table.
    private static String decodeMethodName(short lengthSeed, int indexSeed, int valueSeed) {
        // Every caller passes 0 as lengthSeed and indexSeed, so length is 1 and index is 4. The
        // value is valueSeed*3+65: 65 for seed 0, 68 for seed 1 and 122 for seed 0x13.
        int length = 1 - lengthSeed * 4;
        int index = indexSeed * 2 + 4;
        int value = valueSeed * 3 + 65;
        byte[] table = nameBytes;
        byte[] name = new byte[length];
        int position;
        if (table == null) {
            int start = index;
            index++;
            value = length + start;
            position = 0;
        } else {
            position = 0;
        }
        // When length is 1, the loop stores the single byte and returns at once without reading
        // the table. Longer names add each table byte to the running value in turn.
        while (true) {
            int next = position + 1;
            name[position] = (byte) value;
            if (next == length) {
                // The two-argument constructor takes 0 as the high byte, so each char equals its
                // byte value.
                return new String(name, 0);
            }
            byte step = table[index];
            index++;
            value += step;
            position = next;
        }
    }

    /**
     * Called from the static initializer before any decoding. It also resets nameBytes, so calling
     * it again restores the starting table.
     */
    static void initNameTable() {
        nameBytes = new byte[]{};
        nameSeed = 155;
    }

    /**
     * The unchecked cast to the type parameter is erased at runtime, so the Throwable is thrown
     * unchanged. The RuntimeException return type only lets callers write throw before the call;
     * the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
