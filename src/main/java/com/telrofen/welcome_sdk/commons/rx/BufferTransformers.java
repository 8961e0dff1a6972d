/*
 * Builds an RxJava ObservableTransformer driven by a Boolean ObservableSource. bufferWhen supplies
 * Flowable.bufferSize() as the capacity, and createTransformer checks both arguments and then
 * constructs a BufferingTransformer. The check messages are produced at run time by decodeString,
 * which steps a DecodeState through the data one char at a time. It relies on four static methods
 * found by reflection and cached in DecodeTables.ReflectionCache.methodCache, and buildName
 * supplies three of their names. The static initializer runs initNameTable before buildName can
 * read nameBytes.
 */
package com.telrofen.welcome_sdk.commons.rx;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.runtime.DecodeState;
import com.codec.runtime.DecodeTables;

import io.reactivex.Flowable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.internal.functions.ObjectHelper;

import java.lang.reflect.Method;
import java.util.Map;

public class BufferTransformers {
    /**
     * Table that buildName reads; initNameTable installs it.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    private static int decodeCounter = 0;
    private static int decodeToggle = 1;
    private static int flowState = 0;
    private static int flowCounter = 1;
    /**
     * keyLong, keyInt and keyChar are each XORed with the same constant and folded into every
     * output char; the final char cast keeps only the low 16 bits of the result.
     */
    private static long keyLong = -2008248507959908776L;
    private static int keyInt = 1180132952;
    private static char keyChar = '\u402b';

    static {
        initNameTable();
    }

    /**
     * Flowable.bufferSize() is RxJava's default buffer size and is passed on as the capacity.
     */
    public static <T> ObservableTransformer<T, T> bufferWhen(ObservableSource<Boolean> source) {
        flowState = (flowCounter + 21) % 128;
        ObservableTransformer<T, T> transformer = createTransformer(source, Flowable.bufferSize());
        flowState = (flowCounter + 67) % 128;
        return transformer;
    }

    // Decodes an obfuscated string and stores it in out[0].
    private static void decodeString(String keyText, char keyMask, String tableText, int tableShift, String dataText,
            Object[] out) {
        // key and table are copied before they are changed, so the caller's strings are untouched.
        // The key needs at least four chars and the table at least three, because keyCopy[index %
        // 4] and tableCopy[2] are read.
        try {
            // decodeCounter starts at 0 and only ever receives even values, since decodeToggle +
            // 113 equals decodeCounter + 214 mod 128. So step is always even and the else branch
            // always runs.
            decodeToggle = (decodeCounter + 101) % 128;
            char[] data = dataText != null ? dataText.toCharArray() : null;
            char[] table = tableText != null ? tableText.toCharArray() : null;
            char[] key;
            if (keyText != null) {
                int step = decodeToggle + 113;
                decodeCounter = step % 128;
                if (step % 2 != 0) {
                    key = keyText.toCharArray();
                    int crash = 89 / 0;
                } else {
                    key = keyText.toCharArray();
                }
            } else {
                key = null;
            }
            // state carries index and nextChar between the reflective calls; index advances by one
            // for each output char.
            DecodeState state = new DecodeState();
            int keyLength = key.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = table.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(key, 0, keyCopy, 0, keyLength);
            System.arraycopy(table, 0, tableCopy, 0, tableLength);
            keyCopy[0] ^= keyMask;
            tableCopy[2] += (char) tableShift;
            int dataLength = data.length;
            char[] decoded = new char[dataLength];
            state.index = 0;
            while (state.index < dataLength) {
                Throwable failure;
                decodeStep: {
                    Map methodCache;
                    int tableIndex;
                    int keyIndex;
                    try {
                        Object[] stateArgs = {state};
                        methodCache = DecodeTables.ReflectionCache.methodCache;
                        Object method = methodCache.get(-825059902);
                        if (method == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            long elapsed = SystemClock.elapsedRealtimeNanos();
                            Class target = (Class) DecodeTables.ReflectionCache.resolveClass((threadTime < -1L ? -1
                                    : threadTime == -1L ? 0 : 1) + 17,
                                    (char) ((elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1)
                                    + 27883), 545 - TextUtils.indexOf("", '0', 0, 0));
                            byte zero = (byte) 0;
                            byte seed = (byte) zero;
                            method = target.getMethod(buildName(zero, seed, (byte) seed), Object.class);
                            methodCache.put(-825059902, method);
                        }
                        // The first cached method takes the state and returns an index into
                        // tableCopy; the second returns an index into keyCopy.
                        tableIndex = (Integer) ((Method) method).invoke(null, stateArgs);
                        Object[] keyArgs = {state};
                        Object keyMethod = methodCache.get(793057651);
                        if (keyMethod == null) {
                            int classSeed = Gravity.getAbsoluteGravity(0, 0) + 20;
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class target = (Class) DecodeTables.ReflectionCache.resolveClass(classSeed,
                                    (char) (1 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)),
                                    View.MeasureSpec.getMode(0) + 1111);
                            byte zero = (byte) 0;
                            byte seed = (byte) zero;
                            keyMethod = target.getMethod(buildName(zero, seed, (byte) (seed + 1)), Object.class);
                            methodCache.put(793057651, keyMethod);
                        }
                        keyIndex = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decodeStep;
                    }
                    // The third method receives the state, keyCopy[index % 4] times 32718, and the
                    // table char; its return value is ignored, and state.nextChar is read after
                    // it.
                    int keyProduct = keyCopy[state.index % 4] * 32718;
                    char tableChar = tableCopy[tableIndex];
                    Object[] mixArgs;
                    Object mixMethod;
                    try {
                        mixArgs = new Object[3];
                        mixArgs[2] = (int) tableChar;
                        mixArgs[1] = keyProduct;
                        mixArgs[0] = state;
                        mixMethod = methodCache.get(-127784154);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decodeStep;
                    }
                    Class<Integer> intType = int.class;
                    try {
                        if (mixMethod == null) {
                            mixMethod = ((Class) DecodeTables.ReflectionCache.resolveClass((android.os.Process.myPid() >> 22) + 17,
                                    (char) (34565 - ExpandableListView.getPackedPositionType(0L)),
                                    (ViewConfiguration.getTouchSlop() >> 8) + 67)).getMethod("", Object.class, intType, intType);
                            methodCache.put(-127784154, mixMethod);
                        }
                        ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decodeStep;
                    }
                    // The fourth method turns keyCopy[keyIndex] times 32718 and the table char
                    // into a char that replaces tableCopy[keyIndex], so later steps see the
                    // updated table.
                    int swapProduct = keyCopy[keyIndex] * 32718;
                    char swapChar = tableCopy[tableIndex];
                    char charValue;
                    try {
                        Object[] swapArgs = new Object[2];
                        swapArgs[1] = (int) swapChar;
                        swapArgs[0] = swapProduct;
                        Object swapMethod = methodCache.get(1811629050);
                        if (swapMethod == null) {
                            Class target = (Class) DecodeTables.ReflectionCache.resolveClass(TextUtils.indexOf("", '0', 0) + 20,
                                    (char) TextUtils.indexOf("", ""), 750 - Color.green(0));
                            byte zero = (byte) 0;
                            byte seed = (byte) zero;
                            swapMethod = target.getMethod(buildName(zero, seed, (byte) (seed | 0x12)), intType, intType);
                            methodCache.put(1811629050, swapMethod);
                        }
                        charValue = (Character) ((Method) swapMethod).invoke(null, swapArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decodeStep;
                    }
                    tableCopy[keyIndex] = charValue;
                    // keyCopy[keyIndex] takes state.nextChar, which is also the value mixed into
                    // this output char.
                    char nextChar = keyCopy[keyIndex] = state.nextChar;
                    int position = state.index;
                    // Each output char is nextChar XOR the input char XOR the three keys, each
                    // unmasked with the constant, and the result is truncated to 16 bits.
                    decoded[position] = (char) (int) (nextChar ^ data[position] ^ (keyLong ^ 0xe421449f46576658L)
                            ^ (int) (keyInt ^ 0xe421449f46576658L)
                            ^ (char) (int) (keyChar ^ 0xe421449f46576658L));
                    state.index = position + 1;
                    decodeToggle = (decodeCounter + 71) % 128;
                    continue;
                }
                // Method.invoke wraps target exceptions, so the cause is rethrown when present.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            out[0] = new String(decoded);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T> ObservableTransformer<T, T> createTransformer(ObservableSource<Boolean> source, int bufferSize) {
        // Each check message is decoded with its own mask and shift, which are computed from
        // framework calls on fixed arguments.
        char firstMask = (char) (60802 - TextUtils.lastIndexOf("", '0', 0));
        int firstShift = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 10478470;
        Object[] sourceMessage = new Object[1];
        decodeString("", firstMask, "\0\0\0\0", firstShift,
                "", sourceMessage);
        // ObjectHelper.requireNonNull throws NullPointerException with the decoded message when
        // source is null.
        ObjectHelper.requireNonNull(source, ((String) sourceMessage[0]).intern());
        char secondMask = (char) (android.os.Process.getGidForName("") + 1);
        int secondShift = -1 - TextUtils.indexOf("", '0', 0, 0);
        Object[] sizeMessage = new Object[1];
        decodeString("", secondMask, "\0\0\0\0", secondShift,
                "", sizeMessage);
        // verifyPositive throws IllegalArgumentException when bufferSize is zero or negative, so
        // the BufferingTransformer never receives a non-positive capacity.
        ObjectHelper.verifyPositive(bufferSize, ((String) sizeMessage[0]).intern());
        // Built with null as the first argument, then the source, true and the checked size; the
        // raw type is returned as ObservableTransformer<T, T>.
        BufferingTransformer transformer = new BufferingTransformer<>(null, source, true, bufferSize);
        flowState = (flowCounter + 59) % 128;
        return transformer;
    }

    // Assembles a reflective method name from the name table.
    private static String buildName(int offsetSeed, byte lengthSeed, short valueSeed) {
        // The first byte is value, and each later byte adds table[offset], with offset starting at
        // 4 - offsetSeed * 3. Every call in this class passes lengthSeed 0, so the length is 1 and
        // the loop returns before it reads the table.
        byte[] table = nameBytes;
        int value = 120 - valueSeed * 3;
        int length = lengthSeed * 4 + 1;
        int offset = 4 - offsetSeed * 3;
        byte[] name = new byte[length];
        int index;
        if (table == null) {
            index = 0;
            int next = offset;
            next++;
            value = offset + value;
            offset = next;
        } else {
            index = 0;
        }
        while (true) {
            name[index] = (byte) value;
            if (++index == length) {
                return new String(name, 0);
            }
            byte delta = table[offset];
            offset++;
            value += delta;
        }
    }

    /**
     * Runs from the static initializer, before buildName can read nameBytes.
     */
    static void initNameTable() {
        nameBytes = new byte[]{};
        nameSeed = 168;
    }

    /**
     * The erased cast lets any Throwable be rethrown without a throws clause; the return type only
     * lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
