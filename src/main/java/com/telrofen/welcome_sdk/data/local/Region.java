/*
 * Holds a fixed region entry of label, code and emoji, with lookups that scan a list for a
 * matching code and a toString that renders the three fields after text prefixes. Those prefixes
 * are not stored as literals. Instead, toString passes an int array and a length to decode, which
 * runs a round-based block transform over the array using keys and helper methods found by
 * reflection and kept in ReflectionCache. decodeName builds the names for those reflective lookups
 * from the static nameBytes table. Static counters, stepped modulo 128 and shared by every call,
 * pick branches by their parity.
 */
package com.telrofen.welcome_sdk.data.local;

import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.guard.runtime.BlockCipher;
import com.guard.runtime.cache.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

@Keep
public class Region {
    /**
     * Byte table read by decodeName; initNameTable fills it as the first step of the static
     * initializer, ahead of every other static assignment.
     */
    private static byte[] nameBytes;
    private static int nameSeed;
    private static int cipherIndex;
    private static int cipherCounter;
    private static int flowIndex;
    private static int flowCounter;
    /**
     * Key table that decode converts entry by entry before use; decode skips that per-entry
     * conversion when this is null.
     */
    private static int[] keyTable;
    private final String code;
    private final String emoji;
    private final String label;

    static {
        initNameTable();
        cipherIndex = 0;
        cipherCounter = 1;
        flowIndex = 0;
        flowCounter = 1;
        keyTable = new int[]{};
    }

    /**
     * Fields are final and assigned as given with no null checks; findByIsoCode compares isoCode
     * against code, so an entry with a null code never matches.
     */
    public Region(String label, String code, String emoji) {
        this.label = label;
        this.code = code;
        this.emoji = emoji;
    }

    /**
     * The getters also step the shared counters, and the parity of the stepped value decides which
     * path the method takes.
     */
    public String getLabel() {
        int i = flowIndex + 65;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            String label = this.label;
            flowIndex = (flowCounter + 63) % 128;
            return label;
        }
        throw null;
    }

    public String getCode() {
        flowCounter = (flowIndex + 39) % 128;
        int i = flowCounter + 9;
        flowIndex = i % 128;
        if (i % 2 == 0) {
            return this.code;
        }
        int i2 = 59 / 0;
        return this.code;
    }

    public String getEmoji() {
        int i = flowIndex + 71;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            return this.emoji;
        }
        throw null;
    }

    @Override
    @NonNull
    public String toString() {
        // Each decode call fills slot 0 of a one-element array with the decoded prefix, which is
        // interned and followed by the matching field and a closing quote.
        StringBuilder sb = new StringBuilder();
        int[] labelPrefix = {};
        int keyRepeatDelay = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 14;
        Object[] labelResult = new Object[1];
        decode(labelPrefix, keyRepeatDelay, labelResult);
        StringBuilder append = sb.append(((String) labelResult[0]).intern()).append(this.label).append('\'');
        int keyCodeFromString = 8 - KeyEvent.keyCodeFromString("");
        int[] codePrefix = {};
        Object[] codeResult = new Object[1];
        decode(codePrefix, keyCodeFromString, codeResult);
        StringBuilder append2 = append.append(((String) codeResult[0]).intern()).append(this.code).append('\'');
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int[] emojiPrefix = {};
        // The sign of elapsedRealtime, as -1, 0 or 1, is subtracted from 10 to form the requested
        // prefix length.
        int i = 10 - (elapsedRealtime < 0 ? -1 : elapsedRealtime == 0 ? 0 : 1);
        Object[] emojiResult = new Object[1];
        decode(emojiPrefix, i, emojiResult);
        String text = append2.append(((String) emojiResult[0]).intern()).append(this.emoji).append('\'').append('}').toString();
        int i2 = flowIndex + 89;
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return text;
    }

    /**
     * Returns the first element, in iteration order, whose code equals isoCode, or fallback when
     * none does, including for an empty list. A null list or isoCode throws NullPointerException,
     * because iterator and equals are called on them directly. For example, with entries coded
     * "FR" then "ES" and isoCode "ES", the first comparison fails, the counters step, and the
     * second entry is returned.
     */
    public static Region findByIsoCode(List<Region> list, String isoCode, Region fallback) {
        flowCounter = (flowIndex + 45) % 128;
        Iterator<Region> it = list.iterator();
        while (it.hasNext()) {
            Region next = it.next();
            if (!!isoCode.equals(next.code)) {
                return next;
            }
            flowIndex = (flowCounter + 103) % 128;
        }
        flowCounter = (flowIndex + 45) % 128;
        return fallback;
    }

    /**
     * Runs the same scan as the three-argument overload but yields null when nothing matches, so
     * callers must check the result; if codes repeat, the earliest entry wins.
     */
    public static Region findByIsoCode(List<Region> list, String isoCode) {
        flowIndex = (flowCounter + 13) % 128;
        Iterator<Region> it = list.iterator();
        while (it.hasNext()) {
            flowIndex = (flowCounter + 101) % 128;
            Region next = it.next();
            if (isoCode.equals(next.code)) {
                return next;
            }
        }
        return null;
    }

    /**
     * Decodes input into text and stores it in result[0]. Each pair of ints is split into four
     * 16-bit chars, run through the keyed rounds and written back as four output chars, so output
     * holds twice as many chars as input has ints. Only the first length chars become the string.
     * Input must have an even length, because each step reads position and position + 1.
     */
    private static void decode(int[] input, int length, Object[] result) {
        BlockCipher blockCipher = new BlockCipher();
        char[] block = new char[4];
        int[] words = new int[2];
        char[] output = new char[input.length * 2];
        int[] keys = keyTable;
        try {
            // Each key is passed through a static int-to-int method that is found by reflection
            // and cached under a fixed id, so the name decoding and class lookup happen only on a
            // cache miss. The two branches differ only in how the class-lookup arguments are
            // computed.
            if (keys != null) {
                int[] decodedKeys = new int[keys.length];
                int i = 0;
                while (i < keys.length) {
                    int branch = cipherIndex + 51;
                    cipherCounter = branch % 128;
                    if (branch % 2 == 0) {
                        Object[] args = new Object[1];
                        args[0] = Integer.valueOf(keys[i]);
                        Method method = (Method) ReflectionCache.methodCache.get(1982192932);
                        if (method == null) {
                            byte nameStart = (byte) 0;
                            byte nameShift = (byte) nameStart;
                            method = ((Class) ReflectionCache.resolveClass(19 - View.resolveSizeAndState(0, 0, 0), (char) (-1 - ExpandableListView.getPackedPositionChild(0L)), 637 - TextUtils.lastIndexOf("", '0', 0))).getMethod(decodeName(nameStart, nameShift, (byte) nameShift), Integer.TYPE);
                            ReflectionCache.methodCache.put(1982192932, method);
                        }
                        decodedKeys[i] = ((Integer) method.invoke(null, args)).intValue();
                    } else {
                        Object[] args = new Object[1];
                        args[0] = Integer.valueOf(keys[i]);
                        Method method = (Method) ReflectionCache.methodCache.get(1982192932);
                        if (method == null) {
                            byte nameStart = (byte) 0;
                            byte nameShift = (byte) nameStart;
                            method = ((Class) ReflectionCache.resolveClass(20 + TextUtils.indexOf("", '0', 0), (char) (TypedValue.complexToFraction(0, 0.0f, 0.0f) > 0.0f ? 1 : (TypedValue.complexToFraction(0, 0.0f, 0.0f) == 0.0f ? 0 : -1)), 638 - Gravity.getAbsoluteGravity(0, 0))).getMethod(decodeName(nameStart, nameShift, (byte) nameShift), Integer.TYPE);
                            ReflectionCache.methodCache.put(1982192932, method);
                        }
                        decodedKeys[i] = ((Integer) method.invoke(null, args)).intValue();
                    }
                    i++;
                }
                keys = decodedKeys;
            }
            // roundKeys is sized from the converted keys but filled from a second, separately
            // converted copy of keyTable, so the arraycopy needs that copy to be at least as long.
            int[] roundKeys = new int[keys.length];
            int[] rawKeys = keyTable;
            if (rawKeys != null) {
                int[] decodedRawKeys = new int[rawKeys.length];
                cipherCounter = (cipherIndex + 7) % 128;
                int count = rawKeys.length;
                for (int i = 0; i < count; i++) {
                    Object[] args = new Object[1];
                    args[0] = Integer.valueOf(rawKeys[i]);
                    Method method = (Method) ReflectionCache.methodCache.get(1982192932);
                    if (method == null) {
                        byte nameStart = (byte) 0;
                        byte nameShift = (byte) nameStart;
                        method = ((Class) ReflectionCache.resolveClass(19 - KeyEvent.keyCodeFromString(""), (char) (KeyEvent.getMaxKeyCode() >> 16), View.resolveSize(0, 0) + 638)).getMethod(decodeName(nameStart, nameShift, (byte) nameShift), Integer.TYPE);
                        ReflectionCache.methodCache.put(1982192932, method);
                    }
                    decodedRawKeys[i] = ((Integer) method.invoke(null, args)).intValue();
                    cipherCounter = (cipherIndex + 17) % 128;
                }
                rawKeys = decodedRawKeys;
            }
            System.arraycopy(rawKeys, 0, roundKeys, 0, keys.length);
            blockCipher.position = 0;
            // Within this method, position is set only at the start; it changes afterwards only
            // through the reflectively resolved call at the end of each block, so the loop ends
            // only if that call moves it past input.length.
            while (blockCipher.position < input.length) {
                words[0] = input[blockCipher.position];
                words[1] = input[blockCipher.position + 1];
                block[0] = (char) (words[0] >> 16);
                block[1] = (char) words[0];
                block[2] = (char) (words[1] >> 16);
                block[3] = (char) words[1];
                blockCipher.left = (block[0] << 16) + block[1];
                blockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.mixKeys(roundKeys);
                for (int round = 0; round < 16; ) {
                    int branch = cipherIndex + 57;
                    cipherCounter = branch % 128;
                    if (branch % 2 == 0) {
                        // Each round XORs left with the current round key and passes the mixed
                        // value and the cipher state to a reflectively resolved four-argument
                        // method. It then moves right into left and stores the method's result as
                        // the new right, a Feistel-style swap.
                        int mixed = BlockCipher.round(blockCipher.left ^= roundKeys[round]);
                        Object[] args = new Object[4];
                        args[3] = blockCipher;
                        args[2] = blockCipher;
                        args[1] = Integer.valueOf(mixed);
                        args[0] = blockCipher;
                        Method method = (Method) ReflectionCache.methodCache.get(182168448);
                        if (method == null) {
                            byte nameStart = (byte) nameBytes.length;
                            byte nameShift = (byte) (nameStart - 4);
                            method = ((Class) ReflectionCache.resolveClass(TextUtils.lastIndexOf("", '0', 0, 0) + 20, (char) (3504 + TextUtils.getOffsetBefore("", 0)), 1151 + (ViewConfiguration.getTouchSlop() >> 8))).getMethod(decodeName(nameStart, nameShift, (byte) nameShift), Object.class, Integer.TYPE, Object.class, Object.class);
                            ReflectionCache.methodCache.put(182168448, method);
                        }
                        int intValue = ((Integer) method.invoke(null, args)).intValue();
                        blockCipher.left = blockCipher.right;
                        blockCipher.right = intValue;
                        round += 113;
                    } else {
                        int mixed = BlockCipher.round(blockCipher.left ^= roundKeys[round]);
                        Object[] args = new Object[4];
                        args[3] = blockCipher;
                        args[2] = blockCipher;
                        args[1] = Integer.valueOf(mixed);
                        args[0] = blockCipher;
                        Method method = (Method) ReflectionCache.methodCache.get(182168448);
                        if (method == null) {
                            byte nameStart = (byte) nameBytes.length;
                            byte nameShift = (byte) (nameStart - 4);
                            method = ((Class) ReflectionCache.resolveClass(19 - (ViewConfiguration.getScrollBarSize() >> 8), (char) (3504 + TextUtils.getOffsetAfter("", 0)), 1151 - KeyEvent.getDeadChar(0, 0))).getMethod(decodeName(nameStart, nameShift, (byte) nameShift), Object.class, Integer.TYPE, Object.class, Object.class);
                            ReflectionCache.methodCache.put(182168448, method);
                        }
                        int intValue = ((Integer) method.invoke(null, args)).intValue();
                        blockCipher.left = blockCipher.right;
                        blockCipher.right = intValue;
                        round++;
                    }
                    cipherIndex = (cipherCounter + 47) % 128;
                }
                // After the rounds, the halves are swapped back and XORed with roundKeys[16] and
                // roundKeys[17], so roundKeys must hold at least 18 entries.
                int previousLeft = blockCipher.left;
                blockCipher.left = blockCipher.right;
                blockCipher.right = previousLeft;
                blockCipher.right ^= roundKeys[16];
                blockCipher.left ^= roundKeys[17];
                block[0] = (char) (blockCipher.left >>> 16);
                block[1] = (char) blockCipher.left;
                block[2] = (char) (blockCipher.right >>> 16);
                block[3] = (char) blockCipher.right;
                BlockCipher.mixKeys(roundKeys);
                // The block lands at output index position * 2, which matches two chars per input
                // int.
                System.arraycopy(block, 0, output, blockCipher.position * 2, 4);
                Object[] args = new Object[2];
                args[1] = blockCipher;
                args[0] = blockCipher;
                Method advance = (Method) ReflectionCache.methodCache.get(-1707687609);
                if (advance == null) {
                    byte nameStart = (byte) (-nameBytes[2]);
                    byte nameShift = (byte) (nameStart - 3);
                    advance = ((Class) ReflectionCache.resolveClass(18 + (ViewConfiguration.getTapTimeout() >> 16), (char) (Process.myPid() >> 22), (Process.myPid() >> 22) + 582)).getMethod(decodeName(nameStart, nameShift, (byte) nameShift), Object.class, Object.class);
                    ReflectionCache.methodCache.put(-1707687609, advance);
                }
                advance.invoke(null, args);
            }
            // length caps the string; a length larger than output.length makes the String
            // constructor throw IndexOutOfBoundsException.
            result[0] = new String(output, 0, length);
        } catch (Throwable th) {
            // Reflective failures surface their underlying cause
            Throwable cause = th.getCause();
            // Exceptions without a cause, such as a failed method lookup, are rethrown as they
            // are; in both cases sneakyThrow lets checked exceptions pass without being declared.
            if (cause == null) {
                throw sneakyThrow(th);
            }
            throw sneakyThrow(cause);
        }
    }

    /**
     * Builds a string from nameBytes. The first byte is start + 67, and each following byte is the
     * previous value minus the next table entry, reading from index 4 - 2 * offset onward. The
     * result holds 1 - 3 * size bytes, so size must be zero or negative. Each byte becomes one
     * char through the hibyte String constructor, with the high byte set to 0.
     */
    private static String decodeName(short start, short offset, byte size) {
        int i = size * 3;
        int i2 = 4 - (offset * 2);
        int i3 = start + 67;
        byte[] source = nameBytes;
        byte[] decoded = new byte[1 - i];
        int last = 0 - i;
        int i5 = 0;
        if (source == null) {
            i2++;
            i3 = (-i3) + last;
        }
        while (true) {
            decoded[i5] = (byte) i3;
            if (i5 == last) {
                return new String(decoded, 0);
            }
            i5++;
            i3 = (-source[i2]) + i3;
            i2++;
        }
    }

    /**
     * Runs first in the static initializer, so nameBytes is set before decode or decodeName can
     * read it.
     */
    static void initNameTable() {
        nameBytes = new byte[0];
        nameSeed = 81;
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, propagates
     * unchanged. The RuntimeException return type exists only so callers can write throw
     * sneakyThrow(...) and the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
