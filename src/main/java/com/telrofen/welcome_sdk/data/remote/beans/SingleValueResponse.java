/*
 * Wraps one string value taken from an HTTP response's JSON body. fromResponse reads and parses
 * the body and looks up the value under a key built by decryptString. toString puts another
 * decryptString label before the value and closes it with '}'. decryptString transforms its input
 * two characters at a time through sixteen rounds of reflective helper calls, and uses decodeName
 * to build one helper's method name. The public methods step the static stateA and stateB
 * counters, which all instances share.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.protection.runtime.DecodeCursor;
import com.protection.runtime.DecodeTables;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleValueResponse {
    /**
     * Set once by the private constructor; the class has no setter.
     */
    private String value;
    private static byte[] decodeTable;
    private static int decodeOffset;
    private static int counterA;
    private static int counterB;
    private static int stateA;
    private static int stateB;
    /**
     * In each round of decryptString, keyA and keyE are XORed with a 64-bit constant, while keyB
     * and keyC are passed to the helper as they are.
     */
    private static char keyA;
    private static char keyC;
    private static char keyE;
    private static char keyB;

    static {
        initDecodeTable();
        counterA = 0;
        counterB = 1;
        stateA = 0;
        stateB = 1;
        keyA = 27198;
        keyC = 50810;
        keyE = 55852;
        keyB = 54955;
    }

    private SingleValueResponse(String value) {
        this.value = value;
    }

    public final String getValue() {
        // Chains two updates: stateB = (stateA + 79) % 128, then stateA = (stateB + 121) % 128.
        // From stateA 0 this gives stateB 79, then stateA (79 + 121) % 128 = 72.
        int r2 = stateB = (stateA + 79) % 128;
        String r3 = this.value;
        stateA = (r2 + 121) % 128;
        return r3;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // decryptString's second argument is the length of the text it returns; here it is
        // computed from AndroidCharacter.getMirror.
        String prefix = decryptString("", AndroidCharacter.getMirror('0') - 19).intern();
        String result = builder.append(prefix).append(this.value).append('}').toString();
        int next = stateA + 65;
        stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    public static SingleValueResponse fromResponse(ResponseBody responseBody) throws IOException, JSONException {
        JSONObject json = new JSONObject(responseBody.string());
        // The key's length argument comes from TextUtils.indexOf. getString throws JSONException
        // when the key is missing, and a body that is not a JSON object fails earlier, in the
        // JSONObject constructor.
        SingleValueResponse singleValueResponse = new SingleValueResponse(json.getString(decryptString("", 7 - TextUtils.indexOf("", '0')).intern()));
        // Only stateA is advanced here, to (stateB + 45) % 128.
        stateA = (stateB + 45) % 128;
        return singleValueResponse;
    }

    // Decodes an obfuscated literal in two-character blocks; each mixing step is looked up and invoked reflectively.
    private static String decryptString(String str, int i) {
        // Every failure ends at the outer catch and leaves unchecked through sneakyThrow.
        try {
            Object source;
            if (str != null) {
                int next = counterB + 49;
                counterA = next % 128;
                if (next % 2 != 0) {
                    source = str.toCharArray();
                    int unused = 41 / 0;
                } else {
                    source = str.toCharArray();
                }
            } else {
                source = str;
            }
            char[] charArray = (char[]) source;
            DecodeCursor r7 = new DecodeCursor();
            // cArr receives the transformed characters at the same positions as the input, and the
            // returned string keeps only its first i characters.
            char[] cArr = new char[charArray.length];
            r7.index = 0;
            char[] cArr2 = new char[2];
            blocks:
            while (true) {
                // Each block reads the characters at index and index + 1, so the input is consumed
                // in pairs.
                int index = r7.index;
                if (index >= charArray.length) {
                    break;
                }
                cArr2[0] = charArray[index];
                index++;
                cArr2[1] = charArray[index];
                // i2 starts at 58224 and drops by 40503 per round, so each of the 16 rounds adds a
                // different value. With int arithmetic it goes negative: after two rounds it is
                // 58224 - 81006 = -22782.
                int i2 = 58224;
                int i3 = 0;
                Throwable failure;
                while (true) {
                    if (i3 < 16) {
                        counterB = (counterA + 29) % 128;
                        char right = cArr2[1];
                        char left = cArr2[0];
                        // The right character is updated from the left one. The helper receives
                        // the old right character, (left + i2) XOR ((left << 4) + masked keyE),
                        // left >>> 5 and keyB, and its result replaces cArr2[1].
                        int mixed = left + i2 ^ (left << 4) + (char) (int) (keyE ^ 0xa6b177bc10828712L);
                        int shifted = left >>> 5;
                        char roundKey = keyB;
                        Object[] args;
                        Map cache;
                        Object method;
                        try {
                            args = new Object[4];
                            args[3] = (int) roundKey;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            cache = DecodeTables.ReflectionCache.methodCache;
                            method = cache.get(-638041110);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        Class<Integer> intType = int.class;
                        char newRight;
                        try {
                            if (method == null) {
                                method = ((Class) DecodeTables.ReflectionCache.loadClass((android.os.Process.getThreadPriority(0) + 20 >> 6) + 17,
                                        (char) TextUtils.getOffsetAfter("", 0), TextUtils.indexOf("", "") + 17))
                                        .getMethod("", intType, intType, intType, intType);
                                cache.put(-638041110, method);
                            }
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        cArr2[1] = newRight;
                        char first = cArr2[0];
                        // The left character is then updated the same way from the new right
                        // character, using keyA and keyC, so every round changes both halves. Both
                        // lookups share cache id -638041110, so whichever lookup runs first fills
                        // the cache for the other.
                        int mixedLeft = newRight + i2 ^ (newRight << 4) + (char) (int) (keyA ^ 0xa6b177bc10828712L);
                        int shiftedLeft = newRight >>> 5;
                        char leftKey = keyC;
                        char newLeft;
                        try {
                            Object[] leftArgs = new Object[4];
                            leftArgs[3] = (int) leftKey;
                            leftArgs[2] = shiftedLeft;
                            leftArgs[1] = mixedLeft;
                            leftArgs[0] = (int) first;
                            Object leftMethod = cache.get(-638041110);
                            if (leftMethod == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                leftMethod = ((Class) DecodeTables.ReflectionCache.loadClass(17
                                        - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                        (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                        - 1), 17 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                        .getMethod("", intType, intType, intType, intType);
                                cache.put(-638041110, leftMethod);
                            }
                            newLeft = (Character) ((Method) leftMethod).invoke(null, leftArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        cArr2[0] = newLeft;
                        i2 -= 40503;
                        i3++;
                        continue;
                    }
                    // After 16 rounds the pair is written back at index and index + 1. The cursor
                    // is then passed twice to a reflective helper, and the outer loop re-reads
                    // r7.index, so moving on to the next pair depends on that call.
                    int position = r7.index;
                    cArr[position] = cArr2[0];
                    cArr[position + 1] = cArr2[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = r7;
                        args[0] = r7;
                        Map cache = DecodeTables.ReflectionCache.methodCache;
                        Object method = cache.get(1933128352);
                        if (method == null) {
                            int classId = 19 - TextUtils.getOffsetBefore("", 0);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class owner = (Class) DecodeTables.ReflectionCache.loadClass(classId,
                                    (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
                                    1190 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                            byte zero = (byte) 0;
                            byte seed = (byte) zero;
                            method = owner.getMethod(decodeName(zero, seed, (byte) (seed - 1)), Object.class, Object.class);
                            cache.put(1933128352, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue blocks;
                    } catch (Throwable e) {
                        failure = e;
                    }
                    break;
                }
                // As in ResultRecord, the cause of an InvocationTargetException is thrown in
                // preference to the wrapper.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            return new String(cArr, 0, i);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a reflective method name from the decode table.
    private static String decodeName(short count, short seed, byte offset) {
        // Returns count*3 + 1 bytes, and each byte after the first subtracts the next decodeTable
        // entry. The only call in this class passes count 0, so last is 0 and a single byte is
        // produced without reading the table.
        int index = offset + 4;
        int last = count * 3;
        int value = seed * 4 + 109;
        byte[] table = decodeTable;
        byte[] result = new byte[last + 1];
        int position = -1;
        if (table == null) {
            value += -index;
            position = -1;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            index++;
            value += -table[index];
        }
    }

    /**
     * Runs from the static initializer, before any call to decryptString.
     */
    static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeOffset = 248;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
