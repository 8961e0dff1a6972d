/*
 * Room migration from schema version 2 to 3 that runs two SQL statements recovered at run time
 * from encoded strings. For each statement, migrate derives an offset, a length and a rotation
 * from platform calls and passes them to decodeSql. decodeSql adds the offset to each character
 * and turns the result, together with mixKey, into a char through a reflectively resolved helper.
 * It then rotates the buffer left by the rotation count and, for the second statement only,
 * reverses it. Reflected methods are cached in ReflectionCache.methodCache under integer keys, and
 * the static counters shared across calls stay in the range 0 to 127.
 */
package com.telrofen.welcome_sdk.data.local.db;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.protector.reflect.DecodeState4;
import com.protector.reflect.cache.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

class DatabaseMigration2To3 extends Migration {
    private static byte[] cipherKey = null;
    private static int cipherSeed = 0;
    private static int flowStateA;
    private static int flowStateB;
    private static int toggleSlot;
    private static int phaseIndex;
    /**
     * Passed with every shifted character to the reflected helper as its second int argument.
     */
    private static int mixKey;

    static {
        initCipher();
        flowStateA = 0;
        flowStateB = 1;
        toggleSlot = 0;
        phaseIndex = 1;
        mixKey = -581663219;
    }

    public DatabaseMigration2To3() {
        // Tells Room this migration takes the database from version 2 to version 3.
        super(2, 3);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        phaseIndex = (toggleSlot + 61) % 128;
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the sign term is 0 and firstOffset is 252.
        int firstOffset = 252 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        // A scroll delay below 65536 shifts to 0, giving a length of 221.
        int firstLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 221;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // complexToFraction of 0 is 0, so the rotation is 55.
        int firstRotation = 55 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        Object[] firstSql = new Object[1];
        // The first statement is rotated but not reversed; the second call passes true for
        // reversal.
        decodeSql(firstOffset, firstLength, false, firstRotation,
                "",
                firstSql);
        database.execSQL(((String) firstSql[0]).intern());
        // A pid below 2^22 shifts to 0, giving 252 as for the first statement.
        int secondOffset = 252 - (android.os.Process.myPid() >> 22);
        int secondLength = Color.red(0) + 145;
        // A fling velocity below 65536 shifts to 0, so the rotation is 43; secondLength is 145
        // because Color.red(0) is 0.
        int secondRotation = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 43;
        Object[] secondSql = new Object[1];
        decodeSql(secondOffset, secondLength, true, secondRotation,
                "",
                secondSql);
        database.execSQL(((String) secondSql[0]).intern());
        int next = phaseIndex + 37;
        toggleSlot = next % 128;
        if (next % 2 != 0) {
            int unused = 91 / 0;
        }
    }

    // Decodes an encoded SQL statement into result[0], optionally rotating and reversing it.
    private static void decodeSql(int offset, int length, boolean reverse, int rotation, String encoded, Object[] result) {
        try {
            Object source;
            // A null string leaves chars null, and the first chars[position] read throws
            // NullPointerException, which the outer catch rethrows.
            if (encoded != null) {
                flowStateA = (flowStateB + 51) % 128;
                source = encoded.toCharArray();
                flowStateA = (flowStateB + 47) % 128;
            } else {
                source = encoded;
            }
            char[] chars = (char[]) source;
            DecodeState4 decodeState = new DecodeState4();
            // decoded is sized by the length argument, so encoded must hold at least length
            // characters or chars[position] throws ArrayIndexOutOfBoundsException.
            char[] decoded = new char[length];
            decodeState.index = 0;
            Throwable failure;
            decodeLoop: while (true) {
                int position = decodeState.index;
                if (position >= length) {
                    // Left rotation by rotation places: copy[rotation..] moves to the front and
                    // copy[0..rotation) to the end; for "abcde" with rotation 2 the result is
                    // "cdeab". Rotation must not exceed length, or arraycopy throws.
                    if (rotation > 0) {
                        decodeState.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        int shift = decodeState.rotation;
                        System.arraycopy(copy, 0, decoded, length - shift, shift);
                        int rest = decodeState.rotation;
                        System.arraycopy(copy, rest, decoded, 0, length - rest);
                    }
                    // Reversal runs after rotation, so "cdeab" becomes "baedc".
                    if (reverse) {
                        char[] reversed = new char[length];
                        decodeState.index = 0;
                        while (true) {
                            int reverseIndex = decodeState.index;
                            if (reverseIndex >= length) {
                                decoded = reversed;
                                break;
                            }
                            flowStateA = (flowStateB + 23) % 128;
                            reversed[reverseIndex] = decoded[length - reverseIndex - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = decodeState;
                                args[0] = decodeState;
                                Map methodCache = ReflectionCache.methodCache;
                                Object method = methodCache.get(-1693803558);
                                if (method == null) {
                                    Class helperClass = (Class) ReflectionCache.resolveClass((ViewConfiguration.getScrollBarSize() >> 8) + 19,
                                            (char) ExpandableListView.getPackedPositionGroup(0L),
                                            206 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                                    byte start = (byte) 0;
                                    byte size = (byte) start;
                                    method = helperClass.getMethod(decodeMethodName(start, size, (byte) (size + 1)), Object.class, Object.class);
                                    methodCache.put(-1693803558, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                // The labelled break leaves both loops at once so the failure
                                // reaches the rethrow code.
                                break decodeLoop;
                            }
                        }
                    }
                    result[0] = new String(decoded);
                    return;
                }
                // The raw character is stored in decodeState.current, and the sum with offset is
                // truncated to 16 bits by the char cast.
                char shifted = decoded[position] = (char) (offset + (decodeState.current = chars[position]));
                int key = mixKey;
                Map methodCache;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) shifted;
                    methodCache = ReflectionCache.methodCache;
                    Object method = methodCache.get(-815497921);
                    if (method == null) {
                        Class helperClass = (Class) ReflectionCache.resolveClass((ViewConfiguration.getWindowTouchSlop() >> 8) + 20,
                                (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 60029),
                                TextUtils.indexOf("", "", 0, 0) + 1131);
                        byte start = (byte) 0;
                        byte size = (byte) start;
                        String methodName = decodeMethodName(start, size, (byte) size);
                        Class[] parameterTypes = new Class[2];
                        // The helper is looked up with two int parameters: the shifted code and
                        // mixKey.
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = helperClass.getMethod(methodName, parameterTypes);
                        methodCache.put(-815497921, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // The helper's char replaces the shifted value written just above.
                decoded[position] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = decodeState;
                    args[0] = decodeState;
                    Object method = methodCache.get(-1693803558);
                    if (method == null) {
                        int classLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 19;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // These arguments match the earlier lookup for the same cache key: thread
                        // time is never below -1, so the char is 1 - 1 = 0, and thread priorities
                        // from -20 to 19 give 0 to 39, which shifts to 0, so the third argument is
                        // 206.
                        Class helperClass = (Class) ReflectionCache.resolveClass(classLength,
                                (char) (1
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 206);
                        byte start = (byte) 0;
                        byte size = (byte) start;
                        method = helperClass.getMethod(decodeMethodName(start, size, (byte) (size + 1)), Object.class, Object.class);
                        methodCache.put(-1693803558, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException, so the cause
            // is thrown when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a reflective method name from the cipher key table.
    private static String decodeMethodName(short start, short size, short seed) {
        // Each byte after the first is the previous byte minus the table entry at the current
        // position; with start 0 and size 0, last is 0, so the single byte seed * 2 + 104 is
        // returned without reading the table, for example 106 when seed is 1.
        int value = seed * 2 + 104;
        byte[] table = cipherKey;
        int position = start * 3 + 4;
        int last = size * 3;
        byte[] out = new byte[last + 1];
        int outIndex = -1;
        if (table == null) {
            // With no table, the first byte becomes the start position minus the seed value, and
            // reading then begins one entry further on.
            value = position++ + -value;
        }
        while (true) {
            outIndex++;
            out[outIndex] = (byte) value;
            if (outIndex == last) {
                // Each byte becomes a char with a high byte of 0.
                return new String(out, 0);
            }
            byte delta = table[position];
            position++;
            value += -delta;
        }
    }

    static void initCipher() {
        cipherKey = new byte[]{};
        cipherSeed = 193;
    }

    /**
     * The unchecked cast to T is erased, so any Throwable is rethrown as is without a throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
