/*
 * Parses an HTTP response body as JSON into a label, an enabled flag, a count and a ratio, and
 * renders them back as text in toString. Neither method holds its JSON keys or text prefixes as
 * literals: each one comes from decode, which writes its output into a one-element array. decode
 * resolves helper methods reflectively, caches them in the shared DecodeTables.methodCache, and
 * uses methodName to build some of their names from nameBytes. Static counters shared by every
 * instance are updated modulo 128 on each call, and their parity picks branches in several
 * methods.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.runtime.DecodeState;
import com.guard.runtime.reflect.DecodeTables;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/** Payload parsed from a JSON response body. */
public class JsonPayload {
    /**
     * Byte source that methodName reads by position; assigned by initNameBytes during class
     * initialization.
     */
    private static byte[] nameBytes;
    /**
     * Its low three bits become the seed for the method name that decode's second helper lookup
     * builds.
     */
    private static int nameSeed;
    /**
     * Shared by all calls and instances and rewritten modulo 128, so these counters stay between 0
     * and 127; their parity decides branches in isEnabled, getRatio and decode.
     */
    private static int decodeCounterA;
    private static int decodeCounterB;
    private static int counterA;
    private static int counterB;
    /**
     * Each of these three constants is XORed with the same 64-bit value and folded into every
     * character decode produces, so changing any one changes every decoded string.
     */
    private static long keyLong;
    private static int keyInt;
    private static char keyChar;

    /**
     * Assigned only by the constructors; parseResponse fills them through the private constructor.
     */
    private String label;
    private boolean enabled;
    private int count;
    private double ratio;

    static {
        // nameSeed is zeroed before initNameBytes runs, so the 241 set there is the value that
        // stays; swapping these two lines would leave it 0.
        nameSeed = 0;
        initNameBytes();
        decodeCounterA = 0;
        decodeCounterB = 1;
        counterA = 0;
        counterB = 1;
        keyLong = -7619407094822166502L;
        keyInt = 1180132952;
        keyChar = '\u6658';
    }

    /** A default constructor. */
    public JsonPayload() {
        label = null;
        enabled = false;
        count = 0;
        ratio = -1.0;
    }

    /** The constructor with the populated fields. */
    private JsonPayload(String argLabel, boolean argEnabled, int argCount, double argRatio) {
        label   = argLabel;
        enabled = argEnabled;
        count   = argCount;
        ratio   = argRatio;
    }

    /** Returns enabled. */
    public final boolean isEnabled() {
        // Starts from counterB, not counterA, and writes counterA twice. With counterB at 1, next
        // is 80 (even), then counter becomes 60 (even), so the method returns the flag; an odd sum
        // at either step throws instead.
        int counter = counterB;
        int next = counter + 79;
        counterA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        boolean result = this.enabled;
        counter += 59;
        counterA = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return result;
    }

    /** Returns ratio. */
    public final double getRatio() {
        // Uses the opposite parity test to isEnabled: an even sum throws. For example, counterA at
        // 80 gives 135, which is odd, so counterB becomes 7 and the ratio is returned.
        int next = counterA + 55;
        counterB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return ratio;
    }

    @Override
    public String toString() {
        // Builds four segments in order (label, enabled, count, ratio), each a decoded prefix
        // followed by the field value, and then closes with '}'.
        StringBuilder builder = new StringBuilder();
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // The sign of fraction moves the mask by one in either direction, so this mask depends on
        // what complexToFraction returns.
        char labelMask = (char) (60015 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
        int labelOffset = TextUtils.getTrimmedLength("");
        Object[] labelPrefix = new Object[1];
        decode("", labelMask, "", labelOffset,
                "",
                labelPrefix);
        // Casting slot 0 assumes decode stored a String there; intern lets repeated calls share
        // one instance of each prefix.
        StringBuilder withLabel = builder.append(((String) labelPrefix[0]).intern()).append(label).append('\'');
        char enabledMask = (char) ((android.os.Process.myPid() >> 22) + 27601);
        int enabledOffset = View.resolveSizeAndState(0, 0, 0);
        Object[] enabledPrefix = new Object[1];
        decode("", enabledMask, "", enabledOffset,
                "", enabledPrefix);
        StringBuilder withEnabled = withLabel.append(((String) enabledPrefix[0]).intern()).append(enabled);
        char countMask = (char) Color.alpha(0);
        int countOffset = android.os.Process.myTid() >> 22;
        Object[] countPrefix = new Object[1];
        decode("", countMask, "", countOffset,
                "", countPrefix);
        StringBuilder withCount = withEnabled.append(((String) countPrefix[0]).intern()).append(count);
        char ratioMask = (char) (ExpandableListView.getPackedPositionChild(0L) + 42809);
        int ratioOffset = TextUtils.lastIndexOf("", '0') + 1;
        Object[] ratioPrefix = new Object[1];
        decode("", ratioMask, "", ratioOffset,
                "",
                ratioPrefix);
        String text = withCount.append(((String) ratioPrefix[0]).intern()).append(this.ratio).append('}').toString();
        // Advances counterB from counterA before returning, in the same way parseResponse does.
        counterB = (counterA + 51) % 128;
        return text;
    }

    /** Parses the given body and returns a JsonPayload. */
    public static JsonPayload parseResponse(ResponseBody body) throws IOException, JSONException {
        // ResponseBody.string() consumes the body, so a body can be parsed only once; a read
        // failure surfaces as IOException and malformed JSON as JSONException.
        final String stringJson = body.string();
        final JSONObject localJSON = new JSONObject(stringJson);
        long uptimeMillis = SystemClock.uptimeMillis();
        char labelMask = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
        int labelOffset = KeyEvent.getMaxKeyCode() >> 16;
        Object[] labelKey = new Object[1];
        decode("", labelMask, "", labelOffset,
                "", labelKey);
        // The opt getters do not throw on a missing key. They fall back to an empty string, false,
        // 0 and NaN, so a parsed ratio defaults to NaN, not the -1.0 the public constructor uses.
        String parsedLabel = localJSON.optString(((String) labelKey[0]).intern());
        char enabledMask = (char) (KeyEvent.keyCodeFromString("") + 41356);
        int enabledOffset = TextUtils.indexOf("", '0') + 1476390331;
        Object[] enabledKey = new Object[1];
        decode("", enabledMask, "", enabledOffset,
                "", enabledKey);
        boolean parsedEnabled = localJSON.optBoolean(((String) enabledKey[0]).intern());
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        char countMask = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        int countOffset = 34130264 - TextUtils.getOffsetAfter("", 0);
        Object[] countKey = new Object[1];
        decode("", countMask, "", countOffset,
                "", countKey);
        int parsedCount = localJSON.optInt(((String) countKey[0]).intern());
        char ratioMask = (char) (ViewConfiguration.getTapTimeout() >> 16);
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int ratioOffset = -1613918495 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
        Object[] ratioKey = new Object[1];
        decode("", ratioMask, "", ratioOffset,
                "",
                ratioKey);
        double parsedRatio = localJSON.optDouble(((String) ratioKey[0]).intern());
        // Constructs the result only after all four keys have been decoded and read.
        JsonPayload payload = new JsonPayload(parsedLabel, parsedEnabled, parsedCount, parsedRatio);
        counterB = (counterA + 33) % 128;
        return payload;
    }

    /** Decodes an obfuscated string through reflectively loaded helpers and stores it in result[0]. */
    private static void decode(String keyText, char keyMask, String tableText, int tableOffset, String cipherText,
            Object[] result) {
        // Every Throwable, including checked reflection exceptions, is caught at the bottom and
        // rethrown through sneakyThrow, so callers can get exceptions this method does not
        // declare.
        try {
            // A null input stays null, not an empty array.
            char[] cipherChars = (char[]) (cipherText != null ? cipherText.toCharArray() : cipherText);
            char[] tableChars = (char[]) (tableText != null ? tableText.toCharArray() : tableText);
            Object keyObject;
            if (keyText != null) {
                int counter = decodeCounterB + 65;
                decodeCounterA = counter % 128;
                if (counter % 2 != 0) {
                    keyText.toCharArray();
                    throw null;
                }
                keyObject = keyText.toCharArray();
            } else {
                keyObject = keyText;
            }
            char[] keyChars = (char[]) keyObject;
            // One DecodeState is passed to every helper call. Its index selects the output
            // position, and its value is read after the update helper has run.
            DecodeState state = new DecodeState();
            int keyLength = keyChars.length;
            char[] key = new char[keyLength];
            int tableLength = tableChars.length;
            char[] table = new char[tableLength];
            // Works on copies, so the in-place edits below do not touch the arrays that
            // toCharArray returned.
            System.arraycopy(keyChars, 0, key, 0, keyLength);
            System.arraycopy(tableChars, 0, table, 0, tableLength);
            // Only key[0] and table[2] are adjusted by the caller's mask and offset, so different
            // masks or offsets yield different outputs from the same text.
            key[0] ^= keyMask;
            table[2] += (char) tableOffset;
            int outputLength = cipherChars.length;
            char[] output = new char[outputLength];
            state.index = 0;
            decodeCounterB = (decodeCounterA + 53) % 128;
            // Produces one output character per pass; state.index moves forward only at the end of
            // a successful pass.
            while (state.index < outputLength) {
                decodeCounterB = (decodeCounterA + 53) % 128;
                Throwable failure;
                // Each try block below stores its exception in failure and leaves this labeled
                // block, which skips the continue and reaches the unwrapping code.
                step: {
                    Map methodCache;
                    int tableIndex;
                    int keyIndex;
                    try {
                        Object[] stateArgs = {state};
                        methodCache = DecodeTables.methodCache;
                        // Helpers are looked up under fixed integer ids in a map shared across
                        // calls. The class is loaded and the method resolved only on the first
                        // miss, and later calls reuse the cached Method.
                        Object tableIndexMethod = methodCache.get(-825059902);
                        if (tableIndexMethod == null) {
                            int classId = KeyEvent.getDeadChar(0, 0) + 18;
                            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                            Class helperClass = (Class) DecodeTables.loadClass(classId,
                                    (char) ((groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1)
                                    + 27884), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 546);
                            byte seed = (byte) 0;
                            byte length = (byte) seed;
                            tableIndexMethod = helperClass.getMethod(methodName(seed, length, (byte) length), Object.class);
                            methodCache.put(-825059902, tableIndexMethod);
                        }
                        // The two helper results index table and key below, so they must fall
                        // within those arrays' lengths.
                        tableIndex = (Integer) ((Method) tableIndexMethod).invoke(null, stateArgs);
                        Object[] keyArgs = {state};
                        Object keyIndexMethod = methodCache.get(793057651);
                        if (keyIndexMethod == null) {
                            Class helperClass = (Class) DecodeTables.loadClass(View.combineMeasuredStates(0, 0) + 20,
                                    (char) Color.green(0), 1111 - Color.blue(0));
                            byte seed = (byte) (nameSeed & 7);
                            byte length = (byte) (seed - 1);
                            keyIndexMethod = helperClass.getMethod(methodName(seed, length, (byte) length), Object.class);
                            methodCache.put(793057651, keyIndexMethod);
                        }
                        keyIndex = (Integer) ((Method) keyIndexMethod).invoke(null, keyArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    // Reads key at state.index modulo 4, which requires the key to hold at least
                    // four characters once the index reaches 3.
                    int keyValue = key[state.index % 4] * 32718;
                    char tableValue = table[tableIndex];
                    Object[] updateArgs;
                    Object updateMethod;
                    try {
                        updateArgs = new Object[3];
                        updateArgs[2] = (int) tableValue;
                        updateArgs[1] = keyValue;
                        updateArgs[0] = state;
                        updateMethod = methodCache.get(-127784154);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    Class<Integer> intType = int.class;
                    try {
                        if (updateMethod == null) {
                            updateMethod = ((Class) DecodeTables.loadClass(17 - Color.blue(0),
                                    (char) (34564 - TextUtils.lastIndexOf("", '0', 0)),
                                    67 - (android.os.Process.myPid() >> 22))).getMethod("", Object.class, intType, intType);
                            methodCache.put(-127784154, updateMethod);
                        }
                        ((Method) updateMethod).invoke(null, updateArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    int mixedKey = key[keyIndex] * 32718;
                    char mixedTable = table[tableIndex];
                    char mixedChar;
                    try {
                        Object[] mixArgs = new Object[2];
                        mixArgs[1] = (int) mixedTable;
                        mixArgs[0] = mixedKey;
                        Object mixMethod = methodCache.get(1811629050);
                        if (mixMethod == null) {
                            Class helperClass = (Class) DecodeTables.loadClass(ImageFormat.getBitsPerPixel(0) + 20,
                                    (char) View.resolveSizeAndState(0, 0, 0), TextUtils.getOffsetBefore("", 0) + 750);
                            byte length = (byte) 0;
                            mixMethod = helperClass.getMethod(methodName((byte) 18, length, (byte) length), intType, intType);
                            methodCache.put(1811629050, mixMethod);
                        }
                        mixedChar = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    // Writes the mixed character at keyIndex rather than tableIndex, so later
                    // passes read a changed table.
                    table[keyIndex] = mixedChar;
                    char stateValue = key[keyIndex] = state.value;
                    int position = state.index;
                    // Each output character combines the helper state, the matching cipher
                    // character and the three keys; the cast keeps only the low 16 bits.
                    output[position] = (char) (int) (stateValue ^ cipherChars[position] ^ (keyLong ^ 0xe421449f46576658L)
                            ^ (int) (JsonPayload.keyInt ^ 0xe421449f46576658L)
                            ^ (char) (int) (keyChar ^ 0xe421449f46576658L));
                    state.index = position + 1;
                    continue;
                }
                // Reflective invoke wraps a helper's own exception as the cause, so the cause is
                // rethrown when present and otherwise the exception itself.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Callers read the decoded string from result[0]; the method has no return value.
            String decoded = new String(output);
            int counter = decodeCounterB + 39;
            decodeCounterA = counter % 128;
            if (counter % 2 != 0) {
                int trap = 72 / 0;
                result[0] = decoded;
                return;
            }
            result[0] = decoded;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /** Builds a reflective method name from the name byte table. */
    private static String methodName(short seed, int length, byte offset) {
        // Builds a byte buffer of 1 - 2*length bytes. With length 0 the buffer holds one byte and
        // last is 0, so the loop writes value once (120 - 3*seed, e.g. 66 for seed 18) and returns
        // before reading source.
        int doubled = length * 2;
        int value = 120 - seed * 3;
        int position = 3 - offset * 3;
        byte[] source = nameBytes;
        byte[] buffer = new byte[1 - doubled];
        int last = 0 - doubled;
        int index;
        // When no byte source exists, the starting value comes from position and last rather than
        // from the seed.
        if (source == null) {
            value = position + -last;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            buffer[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                // The String(byte[], int) constructor maps each byte to a char whose high byte is
                // 0.
                return new String(buffer, 0);
            }
            // Each later character is the previous value minus the next source byte.
            value += -source[position];
            index = next;
        }
    }

    /**
     * Runs from the static initializer, before any method can read these fields. nameSeed 241 has
     * low bits 1, which gives seed 1 and length 0 for decode's second lookup.
     */
    static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 241;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
