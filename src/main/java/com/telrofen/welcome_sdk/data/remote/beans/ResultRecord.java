/*
 * Holds a name, type, code and value read from an HTTP response's JSON body, and renders them as
 * text. fromResponse reads the whole ResponseBody, parses it with org.json, and fetches each field
 * under a key that decryptString builds at run time. decryptString in turn relies on decodeName
 * and on reflective helpers loaded through DecodeTables. The constructor is private, so
 * fromResponse is the only way to create an instance. The accessors, toString and fromResponse
 * also step the static counters stateA and stateB, which all instances share.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.protection.runtime.DecodeState;
import com.protection.runtime.DecodeTables;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class ResultRecord {
    /**
     * The four payload fields are set once in the constructor and are never reassigned, since the
     * class has no setters.
     */
    private String type;
    private String value;
    private String code;
    private String name;
    /**
     * initDecodeTable sets decodeTable and decodeOffset, and decodeName reads decodeTable.
     */
    private static byte[] decodeTable;
    private static int decodeOffset;
    /**
     * decryptString advances counterA and counterB, while the accessors and builders advance
     * stateA and stateB. Each update takes a non-negative sum modulo 128, so from the starting
     * values below all four stay within 0..127.
     */
    private static int counterA;
    private static int counterB;
    private static int stateA;
    private static int stateB;
    /**
     * keyLong, keyInt and keyChar are never used directly: decryptString XORs each with the same
     * 64-bit constant before combining it with the data.
     */
    private static long keyLong;
    private static int keyInt;
    private static char keyChar;

    static {
        // Runs first so that decodeTable is in place before decryptString can call decodeName.
        initDecodeTable();
        counterA = 0;
        counterB = 1;
        stateA = 0;
        stateB = 1;
        keyLong = -6892241772988983915L;
        keyInt = 1180132952;
        keyChar = 26200;
    }

    /**
     * Ignores its three int arguments and forwards args to readName. getName passes the record as
     * args[0].
     */
    public static Object dispatch(Object[] args, int first, int second, int third) {
        return readName(args);
    }

    /**
     * fromResponse passes the parsed fields in this parameter order: name, type, code, value.
     */
    private ResultRecord(String name, String type, String code, String value) {
        this.name = name;
        this.type = type;
        this.code = code;
        this.value = value;
    }

    /**
     * Expects args[0] to be a ResultRecord, and any other type fails with ClassCastException.
     * Starting from stateB 1, stateA becomes (1 + 13) % 128 = 14, check becomes 14 + 33 = 47, and
     * stateB becomes 47.
     */
    private static Object readName(Object[] args) {
        ResultRecord record = (ResultRecord) args[0];
        int next = stateA = (stateB + 13) % 128;
        String str = record.name;
        int check = next + 33;
        stateB = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        return str;
    }

    public final String getName() {
        // Reaches the name field through dispatch and readName, so every call also advances stateA
        // and stateB.
        return (String) dispatch(new Object[]{this}, -1727062337, 1727062337, System.identityHashCode(this));
    }

    public final String getType() {
        // Reads stateA but writes only stateB. For example, stateA 14 gives stateB = (14 + 41) %
        // 128 = 55.
        int i = stateA;
        String str = this.type;
        int i2 = i + 41;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            int unused = 4 / 0;
        }
        return str;
    }

    public final String getCode() {
        int i = stateB + 119;
        stateA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.code;
    }

    public final String getValue() {
        // The only accessor without a parity test: it just sets stateB to (stateA + 7) % 128.
        int i = stateA;
        String str = this.value;
        stateB = (i + 7) % 128;
        return str;
    }

    @Override
    public String toString() {
        // For each field, appends a label from decryptString, then the field value, then a closing
        // quote, and finishes with '}'. StringBuilder appends a null field as the text null.
        StringBuilder builder = new StringBuilder();
        char nameMask = (char) (44928 - AndroidCharacter.getMirror('0'));
        int nameShift = android.os.Process.myTid() >> 22;
        // Each label's mask and shift come from framework calls with fixed arguments. intern
        // returns the canonical shared copy of the decoded label.
        StringBuilder append = builder.append(decryptString("", nameMask, "", nameShift, "").intern()).append(this.name).append('\'');
        char typeMask = (char) (35935 - (ViewConfiguration.getScrollBarSize() >> 8));
        int typeShift = TextUtils.getOffsetBefore("", 0);
        StringBuilder append2 = append.append(decryptString("", typeMask, "", typeShift, "").intern()).append(this.type).append('\'');
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // The nested ternary maps the packed position to -1, 0 or 1 by its sign. The same pattern
        // is used for several other platform values in this class.
        char codeMask = (char) (59238 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
        int codeShift = Color.red(0) + 1220456174;
        StringBuilder append3 = append2.append(decryptString("", codeMask, "", codeShift, "").intern()).append(this.code).append('\'');
        char valueMask = (char) (TextUtils.lastIndexOf("", '0', 0) + 29389);
        int valueShift = 1234657827 - ImageFormat.getBitsPerPixel(0);
        String result = append3.append(decryptString("", valueMask, "", valueShift, "").intern()).append(this.value).append('\'').append('}').toString();
        int next = stateA + 93;
        stateB = next % 128;
        if (next % 2 == 0) {
            int unused = 83 / 0;
        }
        return result;
    }

    public static ResultRecord fromResponse(ResponseBody responseBody) throws IOException, JSONException {
        // ResponseBody.string() reads the body to the end, so the body cannot be read again
        // afterwards. A body that is not a JSON object throws JSONException here.
        JSONObject json = new JSONObject(responseBody.string());
        char nameMask = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 59173);
        int nameShift = -1916213009 - View.resolveSizeAndState(0, 0, 0);
        // The name is read with optString, so a missing name key gives an empty string rather than
        // an error.
        String nameString = json.optString(decryptString("", nameMask, "", nameShift, "").intern());
        char typeMask = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 6952);
        int typeShift = ViewConfiguration.getMaximumFlingVelocity() >> 16;
        // type, value and code use getString, which throws JSONException when the key is absent,
        // so these three keys are required.
        String typeString = json.getString(decryptString("", typeMask, "", typeShift, "").intern());
        char valueMask = (char) (KeyEvent.getDeadChar(0, 0) + 48930);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int valueShift = 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        String valueString = json.getString(decryptString("", valueMask, "", valueShift, "").intern());
        float minVolume = AudioTrack.getMinVolume();
        char codeMask = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        int codeShift = -2043730056 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        String codeString = json.getString(decryptString("", codeMask, "", codeShift, "").intern());
        // The constructor takes the fields in the order name, type, code, value, which differs
        // from the order in which they were read.
        ResultRecord resultRecord = new ResultRecord(nameString, typeString, codeString, valueString);
        int next = stateB + 85;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return resultRecord;
    }

    // Decodes an obfuscated literal with a rolling key table; index and mixing steps are invoked reflectively.
    private static String decryptString(String keyText, char keyMask, String tableText, int tableShift, String dataText) {
        // Every failure inside, reflective ones included, reaches the outer catch and is rethrown
        // unchecked through sneakyThrow. That is why the method declares no checked exceptions.
        try {
            int next = counterB + 107;
            int parity = next % 128;
            counterA = parity;
            Object data;
            resolve: {
                if (next % 2 != 0) {
                    int unused = 46 / 0;
                    if (dataText == null) {
                        data = dataText;
                        break resolve;
                    }
                } else if (dataText == null) {
                    data = dataText;
                    break resolve;
                }
                parity += 99;
                counterB = parity % 128;
                if (parity % 2 == 0) {
                    dataText.toCharArray();
                    throw null;
                }
                data = dataText.toCharArray();
            }
            char[] charArray = (char[]) data;
            char[] tableSource = (char[]) (tableText != null ? tableText.toCharArray() : tableText);
            Object keySource;
            if (keyText != null) {
                counterB = (counterA + 99) % 128;
                keySource = keyText.toCharArray();
            } else {
                keySource = keyText;
            }
            char[] keySourceChars = (char[]) keySource;
            DecodeState r7 = new DecodeState();
            int keyLength = keySourceChars.length;
            char[] cArr7 = new char[keyLength];
            int tableLength = tableSource.length;
            char[] cArr8 = new char[tableLength];
            System.arraycopy(keySourceChars, 0, cArr7, 0, keyLength);
            System.arraycopy(tableSource, 0, cArr8, 0, tableLength);
            // The per-call mask and shift enter the working state only through these two slots:
            // the first key character and the third table character.
            cArr7[0] ^= keyMask;
            cArr8[2] += (char) tableShift;
            int length4 = charArray.length;
            char[] cArr9 = new char[length4];
            r7.position = 0;
            // Produces one output character per data character. r7 carries the current position
            // and the next key character from one step to the next.
            while (r7.position < length4) {
                Throwable failure;
                step: {
                    Map cache;
                    int firstIndex;
                    int secondIndex;
                    try {
                        Object[] args = {r7};
                        // Each reflective Method is looked up in a shared cache under a fixed
                        // integer id. On a miss it is resolved once and stored, so later calls
                        // skip loadClass and getMethod.
                        cache = DecodeTables.ReflectionCache.methodCache;
                        Object method = cache.get(-825059902);
                        if (method == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class owner = (Class) DecodeTables.ReflectionCache.loadClass(19 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    (char) (ImageFormat.getBitsPerPixel(0) + 27885), 546 - Color.alpha(0));
                            byte zero = (byte) 0;
                            method = owner.getMethod(decodeName((byte) 18, zero, (byte) (zero - 1)), Object.class);
                            cache.put(-825059902, method);
                        }
                        // firstIndex selects a slot in cArr8. secondIndex selects a slot in both
                        // cArr7 and cArr8.
                        firstIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] secondArgs = {r7};
                        Object secondMethod = cache.get(793057651);
                        if (secondMethod == null) {
                            Class owner = (Class) DecodeTables.ReflectionCache.loadClass(20 - KeyEvent.getDeadChar(0, 0),
                                    (char) (Color.rgb(0, 0, 0) + 16777216),
                                    1111 - (ViewConfiguration.getScrollBarSize() >> 8));
                            byte zero = (byte) 0;
                            secondMethod = owner.getMethod(decodeName((byte) 17, zero, (byte) (zero - 1)), Object.class);
                            cache.put(793057651, secondMethod);
                        }
                        secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    // The key character is picked by position % 4, so the first four key slots are
                    // used in rotation. The update helper that receives it is invoked for effect
                    // only, and its return value is ignored.
                    int scaledKey = cArr7[r7.position % 4] * 32718;
                    char tableChar = cArr8[firstIndex];
                    Object[] updateArgs;
                    Object updateMethod;
                    try {
                        updateArgs = new Object[3];
                        updateArgs[2] = (int) tableChar;
                        updateArgs[1] = scaledKey;
                        updateArgs[0] = r7;
                        updateMethod = cache.get(-127784154);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    Class<Integer> intType = int.class;
                    try {
                        if (updateMethod == null) {
                            int classId = TextUtils.indexOf("", "") + 17;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            updateMethod = ((Class) DecodeTables.ReflectionCache.loadClass(classId,
                                    (char) (34565 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 66))
                                    .getMethod("", Object.class, intType, intType);
                            cache.put(-127784154, updateMethod);
                        }
                        ((Method) updateMethod).invoke(null, updateArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    int scaledSecond = cArr7[secondIndex] * 32718;
                    char secondTableChar = cArr8[firstIndex];
                    char charAt;
                    try {
                        Object[] mixArgs = new Object[2];
                        mixArgs[1] = (int) secondTableChar;
                        mixArgs[0] = scaledSecond;
                        Object mixMethod = cache.get(1811629050);
                        if (mixMethod == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            Class owner = (Class) DecodeTables.ReflectionCache.loadClass((currentThreadTimeMillis < -1L ? -1
                                    : currentThreadTimeMillis == -1L ? 0 : 1) + 18,
                                    (char) KeyEvent.normalizeMetaState(0), 750 - View.resolveSizeAndState(0, 0, 0));
                            byte zero = (byte) 0;
                            byte seed = (byte) zero;
                            mixMethod = owner.getMethod(decodeName(zero, seed, (byte) (seed - 1)), intType, intType);
                            cache.put(1811629050, mixMethod);
                        }
                        charAt = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    // Writes the mixed character back into the table and refreshes the key slot
                    // from r7.nextChar, so later positions see the updated state.
                    cArr8[secondIndex] = charAt;
                    char current = cArr7[secondIndex] = r7.nextChar;
                    int position = r7.position;
                    // The output character XORs the refreshed key character, the input character
                    // and the three masked static keys. The char cast then keeps only the low 16
                    // bits.
                    long combined = current ^ charArray[position] ^ (keyLong ^ 0xe421449f46576658L);
                    cArr9[position] = (char) (int) ((int) (keyInt ^ 0xe421449f46576658L) ^ combined ^ (char) (int) (keyChar ^ 0xe421449f46576658L));
                    r7.position = position + 1;
                    continue;
                }
                // Reflective invocation wraps a helper's exception in InvocationTargetException.
                // Throwing the cause surfaces the helper's own exception, and any other failure is
                // rethrown unchanged.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            return new String(cArr9);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a reflective method name from the decode table.
    private static String decodeName(short count, short seed, byte offset) {
        // Returns 1 - 3*seed bytes. The first byte comes from count, and each later byte adds the
        // next decodeTable entry after offset + 4. Every call in this class passes seed 0, so last
        // is 0 and the loop returns after one byte without reading the table.
        int span = seed * 3;
        byte[] table = decodeTable;
        int index = offset + 4;
        int value = count * 3 + 66;
        byte[] result = new byte[1 - span];
        int last = 0 - span;
        int position;
        if (table == null) {
            position = 0;
            value += last;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            result[position] = (byte) value;
            if (position == last) {
                // new String(bytes, 0) turns each byte into one char whose high byte is 0.
                return new String(result, 0);
            }
            byte step = table[index];
            position++;
            value += step;
        }
    }

    /**
     * Called from the static initializer, it assigns both static decode fields.
     */
    static void initDecodeTable() {
        decodeTable = new byte[0];
        decodeOffset = 231;
    }

    /**
     * Casting to the inferred type parameter T lets a checked Throwable escape without a throws
     * clause. The RuntimeException return type exists only so callers can write throw
     * sneakyThrow(...); the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
