/*
 * Room migration from schema version 1 to 2 that runs one SQL statement, recovered at run time
 * from an encoded string. migrate computes a seed and calls decodeLongs, which turns each encoded
 * character into a long through a reflectively resolved helper, XORs it with a mask, and then
 * narrows each long back to a char. Reflected methods are cached in ReflectionCache.methodCache
 * under integer keys, so each is resolved once per process. The static counters are shared by
 * every call and kept in the range 0 to 127 by the modulo steps. The static initializer runs
 * initCipher so that cipherKey is set before any name lookup reads it.
 */
package com.telrofen.welcome_sdk.data.local.db;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.protector.reflect.DecodeState2;
import com.protector.reflect.cache.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

class DatabaseMigration1To2 extends Migration {
    /**
     * Table read by decodeMethodName and by the lookup in decodeLongs; set by initCipher from the
     * static initializer.
     */
    private static byte[] cipherKey = null;
    private static int cipherSeed = 0;
    private static int stateA;
    private static int stateB;
    private static int toggleSlot;
    private static int phaseIndex;
    /**
     * Combined with a constant by XOR in decodeLongs to form the mask applied to every decoded
     * long.
     */
    private static long mixKey;

    static {
        initCipher();
        stateA = 0;
        stateB = 1;
        toggleSlot = 0;
        phaseIndex = 1;
        mixKey = -8764740283379029225L;
    }

    public DatabaseMigration1To2() {
        // Tells Room this migration takes the database from version 1 to version 2.
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        phaseIndex = (toggleSlot + 77) % 128;
        // Color.red(0) takes the red channel of 0, which is 0, so seed is 61331.
        int seed = 61331 - Color.red(0);
        // One-element array used as an out-parameter, because decodeLongs returns void.
        Object[] sql = new Object[1];
        decodeLongs("",
                seed, sql);
        // Runs the decoded statement; intern returns the canonical String instance for that text.
        database.execSQL(((String) sql[0]).intern());
        int next = phaseIndex + 85;
        toggleSlot = next % 128;
        if (next % 2 != 0) {
            int unused = 56 / 0;
        }
    }

    // Decodes an encoded SQL statement into result[0] through the reflective long cipher.
    private static void decodeLongs(String encoded, int seed, Object[] result) {
        try {
            int step = stateA + 29;
            stateB = step % 128;
            Object source;
            if (step % 2 == 0) {
                int unused = 15 / 0;
                if (encoded == null) {
                    source = encoded;
                } else {
                    source = encoded.toCharArray();
                }
            } else if (encoded == null) {
                source = encoded;
            } else {
                source = encoded.toCharArray();
            }
            char[] chars = (char[]) source;
            // The state object carries seed and index and is passed to each reflected helper; the
            // loops below read index from it but never change it themselves, so they advance only
            // through those calls.
            DecodeState2 decodeState = new DecodeState2();
            decodeState.seed = seed;
            // A null encoded string leaves chars null, so this access throws NullPointerException,
            // which the outer catch rethrows.
            int length = chars.length;
            long[] values = new long[length];
            decodeState.index = 0;
            stateB = (stateA + 81) % 128;
            Throwable failure;
            while (true) {
                int position = decodeState.index;
                if (position >= chars.length) {
                    // Second pass, reached once every character has a long in values.
                    char[] decoded = new char[length];
                    decodeState.index = 0;
                    while (true) {
                        int outIndex = decodeState.index;
                        if (outIndex >= chars.length) {
                            result[0] = new String(decoded);
                            return;
                        }
                        stateA = (stateB + 31) % 128;
                        // The narrowing casts keep only the low 16 bits of each long as the output
                        // character.
                        decoded[outIndex] = (char) (int) values[outIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = decodeState;
                            args[0] = decodeState;
                            Map methodCache = ReflectionCache.methodCache;
                            // The cache lookup by integer key skips resolveClass and getMethod
                            // after the first success.
                            Object method = methodCache.get(1887609901);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass(TextUtils.indexOf("", "") + 16,
                                        (char) (AndroidCharacter.getMirror('0') + 36607),
                                        TextUtils.getOffsetAfter("", 0) + 34))
                                        .getMethod("", Object.class, Object.class);
                                methodCache.put(1887609901, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            // A failure leaves the inner loop; the break that follows then leaves
                            // the outer loop so the failure is rethrown.
                            break;
                        }
                    }
                    break;
                }
                char current = chars[position];
                Map methodCache;
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = decodeState;
                    args[1] = decodeState;
                    args[0] = (int) current;
                    methodCache = ReflectionCache.methodCache;
                    Object method = methodCache.get(-1844831685);
                    if (method == null) {
                        Class helperClass = (Class) ReflectionCache.resolveClass(TextUtils.lastIndexOf("", '0', 0, 0) + 20,
                                (char) (-1 - MotionEvent.axisFromString("")), TextUtils.indexOf("", '0') + 639);
                        // The same byte, the first table entry minus 1, is passed as start, size
                        // and seed.
                        byte start = (byte) (cipherKey[0] - 1);
                        byte size = (byte) start;
                        method = helperClass.getMethod(decodeMethodName(start, size, (byte) size), int.class, Object.class, Object.class);
                        methodCache.put(-1844831685, method);
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // XOR with the mask mixKey ^ 0x98864539846d8770L; applying the same mask again
                // restores the helper's value.
                values[position] = longValue ^ (mixKey ^ 0x98864539846d8770L);
                try {
                    Object[] args = new Object[2];
                    args[1] = decodeState;
                    args[0] = decodeState;
                    Object method = methodCache.get(1887609901);
                    if (method == null) {
                        int classLength = Color.red(0) + 16;
                        char classKey = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 36655);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) ReflectionCache.resolveClass(classLength, classKey, 34 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                .getMethod("", Object.class, Object.class);
                        methodCache.put(1887609901, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException, so the cause
            // is thrown when present to surface the original error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow lets any Throwable, checked or not, leave this method without a throws
            // clause.
            throw rethrow(undeclared);
        }
    }

    // Builds a reflective method name from the cipher key table.
    private static String decodeMethodName(int start, short size, byte seed) {
        // The table is read from position 4 - 2 * start; each output byte is the previous byte
        // minus the table entry at the current position.
        int value = 4 - start * 2;
        byte[] table = cipherKey;
        int scaledSize = size * 4;
        // The output holds 1 - 4 * size bytes, and last = -4 * size is the index of the final one;
        // with size 0 that is one byte at index 0.
        byte[] out = new byte[1 - scaledSize];
        int last = 0 - scaledSize;
        int delta = seed * 4 + 108;
        done: {
            int outIndex;
            int position;
            if (table == null) {
                outIndex = 0;
                position = value;
            } else {
                position = value;
                value = delta;
                int writeIndex = 0;
                // The first byte is seed * 4 + 108; with size 0 the method returns right after
                // writing it, so for seed 0 the name is the single byte 108.
                out[writeIndex] = (byte) value;
                outIndex = writeIndex + 1;
                if (writeIndex == last) {
                    break done;
                }
                delta = table[position];
            }
            while (true) {
                value += -delta;
                position++;
                int writeIndex = outIndex;
                out[writeIndex] = (byte) value;
                outIndex = writeIndex + 1;
                if (writeIndex == last) {
                    break;
                }
                delta = table[position];
            }
        }
        // This String constructor forms each char from the byte's unsigned value with a high byte
        // of 0.
        return new String(out, 0);
    }

    static void initCipher() {
        cipherKey = new byte[]{};
        cipherSeed = 232;
    }

    /**
     * The unchecked cast to T is erased, so the original Throwable is thrown unchanged and the
     * declared return is never reached.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
