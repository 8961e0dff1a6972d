/*
 * Builds messages for an exception raised when a module is unavailable. createMessage joins a
 * decoded prefix, m.name() and a decoded suffix, and defaultMessage decodes one text. decode first
 * gets a length from a reflected int transform; a result of -1 makes it derive the length again
 * from byteTable or shortTable. It then emits chars one at a time, each being the previous char
 * plus a masked table entry read backward. Reflected methods are cached in
 * DecodeTables.methodCache by integer key, and results come back through one-element arrays.
 */
package com.telrofen.welcome_sdk.modules.exceptions;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.protect.strings.DecodeState5;
import com.protect.strings.cache.DecodeTables;
import com.telrofen.welcome_sdk.modules.Modules;

import java.lang.reflect.Method;
import java.util.Map;

public class ModuleNotAvailableException extends ModuleConfigurationException {
    private static byte[] methodNameBytes = null;
    private static int methodNameSeed = 0;
    private static short[] shortTable;
    private static int flowState;
    private static int flowToggle;
    private static int indexKey;
    private static int baseKey;
    private static int appendKey;
    /**
     * When non-null this selects the byte path in decode; otherwise shortTable is read.
     */
    private static byte[] byteTable;

    static {
        // Sets the name table before either message builder can run.
        initMethodNameBytes();
        flowState = 0;
        flowToggle = 1;
        indexKey = 297856733;
        baseKey = 545796652;
        appendKey = -709220705;
        byteTable = new byte[]{};
    }

    public ModuleNotAvailableException(Modules m) {
        // A null m throws inside createMessage before the super constructor runs.
        super(createMessage(m));
    }

    public ModuleNotAvailableException() {
        super(defaultMessage());
    }

    private static String createMessage(Modules m) {
        StringBuilder builder = new StringBuilder();
        int prefixSeed = -23 - TextUtils.indexOf("", "", 0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // The sign of the elapsed CPU time picks the step: positive gives 67, zero gives 68,
        // negative gives 69.
        short prefixStep = (short) (68 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
        int prefixAppendSeed = 181267360 + (ViewConfiguration.getKeyRepeatDelay() >> 16);
        long uptimeMillis = SystemClock.uptimeMillis();
        byte prefixMask = (byte) (-83 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
        int prefixStart = -826858735 - TextUtils.getOffsetBefore("", 0);
        Object[] prefix = new Object[1];
        decode(prefixSeed, prefixStep, prefixAppendSeed, prefixMask, prefixStart, prefix);
        // The prefix and suffix are decoded separately, with the module name placed between them.
        StringBuilder withName = builder.append(((String) prefix[0]).intern()).append(m.name());
        int suffixSeed = ImageFormat.getBitsPerPixel(0) + 45;
        short suffixStep = (short) (-97 - Gravity.getAbsoluteGravity(0, 0));
        int suffixAppendSeed = 181267315 - TextUtils.indexOf("", "");
        byte suffixMask = (byte) (TextUtils.getOffsetAfter("", 0) + 11);
        // Color.green(0) is 0, so suffixStart is -826858729.
        int suffixStart = -826858729 - Color.green(0);
        Object[] suffix = new Object[1];
        decode(suffixSeed, suffixStep, suffixAppendSeed, suffixMask, suffixStart, suffix);
        return withName.append(((String) suffix[0]).intern()).toString();
    }

    private static String defaultMessage() {
        int seed = 50 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        // Color.alpha(0) is 0, so step is -109.
        short step = (short) (-109 - Color.alpha(0));
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int appendSeed = 181267361 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        byte mask = (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 28);
        int start = (android.os.Process.myPid() >> 22) - 826858656;
        Object[] result = new Object[1];
        decode(seed, step, appendSeed, mask, start, result);
        return ((String) result[0]).intern();
    }

    /**
     * Decodes an obfuscated string and stores the result in {@code out[0]}.
     */
    private static void decode(int lengthSeed, short step, int appendSeed, byte mask, int startIndex, Object[] out) {
        try {
            DecodeState5 state = new DecodeState5();
            StringBuilder builder = new StringBuilder();
            // baseKey is passed with lengthSeed to the length transform.
            int key = baseKey;
            Throwable failure;
            decoding: {
                Object[] args;
                Map cache;
                Object method;
                try {
                    args = new Object[2];
                    args[1] = key;
                    args[0] = lengthSeed;
                    cache = DecodeTables.methodCache;
                    method = cache.get(-281139680);
                } catch (Throwable e) {
                    failure = e;
                    break decoding;
                }
                Class<Integer> intType = int.class;
                int length;
                try {
                    if (method == null) {
                        method = ((Class) DecodeTables.loadClass(16 - (KeyEvent.getMaxKeyCode() >> 16), (char) (Color.argb(0, 0, 0, 0) + 36655),
                                82 - AndroidCharacter.getMirror('0'))).getMethod("", intType, intType);
                        cache.put(-281139680, method);
                    }
                    // The reflected int transform maps lengthSeed and baseKey to the output
                    // length.
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decoding;
                }
                int tableFlag;
                // A -1 length is a marker that sends decoding to the tables. tableFlag also adds 1
                // to the starting read position later.
                if (length == -1) {
                    tableFlag = 1;
                } else {
                    tableFlag = 0;
                }
                if (tableFlag != 0) {
                    int branch = flowState + 81;
                    flowToggle = branch % 128;
                    if (branch % 2 == 0) {
                        throw null;
                    }
                    // Each byte of byteTable is passed through a reflected byte transform into a
                    // fresh array.
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] converted = new byte[tableLength];
                        for (int i = 0; i < tableLength; i++) {
                            flowState = (flowToggle + 91) % 128;
                            byte value = table[i];
                            byte convertedValue;
                            try {
                                Object[] byteArgs = {(int) value};
                                Map byteCache = DecodeTables.methodCache;
                                Object byteMethod = byteCache.get(1704374954);
                                if (byteMethod == null) {
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Class target = (Class) DecodeTables.loadClass(20 - (degrees > 0.0 ? 1
                                            : degrees == 0.0 ? 0 : -1),
                                            (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 60029),
                                            1131 - View.combineMeasuredStates(0, 0));
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    byteMethod = target.getMethod(methodName(zero, minusOne, (byte) -minusOne), intType);
                                    byteCache.put(1704374954, byteMethod);
                                }
                                convertedValue = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            converted[i] = convertedValue;
                        }
                        table = converted;
                    }
                    // The index comes from a reflected transform of startIndex and indexKey. The
                    // length is then built from the unconverted byteTable: only the low byte of
                    // the long constant affects the XOR, and the sum is cut back to a byte.
                    if (table != null) {
                        byte[] source = byteTable;
                        int indexSeed = indexKey;
                        int index;
                        try {
                            Object[] indexArgs = new Object[2];
                            indexArgs[1] = indexSeed;
                            indexArgs[0] = startIndex;
                            Map indexCache = DecodeTables.methodCache;
                            Object indexMethod = indexCache.get(-281139680);
                            if (indexMethod == null) {
                                indexMethod = ((Class) DecodeTables.loadClass((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 16,
                                        (char) (36655 - View.resolveSize(0, 0)),
                                        34 - (ViewConfiguration.getKeyRepeatDelay() >> 16))).getMethod("", intType, intType);
                                indexCache.put(-281139680, indexMethod);
                            }
                            index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        length = (byte) ((byte) (int) (source[index] ^ 0x1cff6c6b20883232L)
                                + (int) (baseKey ^ 0x1cff6c6b20883232L));
                    } else {
                        // With no byte table, the length comes from shortTable at startIndex
                        // offset by the keyed index, kept to 16 bits.
                        length = (short) ((short) (int) (shortTable[startIndex
                                + (int) (indexKey ^ 0x1cff6c6b20883232L)] ^ 0x1cff6c6b20883232L)
                                + (int) (baseKey ^ 0x1cff6c6b20883232L));
                    }
                }
                // A length of zero or less skips all output, so out[0] becomes the empty string.
                if (length > 0) {
                    // Points at the last table slot for this text; the loop reads backward from
                    // there.
                    state.position = startIndex + length - 2 + (int) (indexKey ^ 0x1cff6c6b20883232L) + tableFlag;
                    int appendSeedKey = appendKey;
                    Object appended;
                    try {
                        Object[] appendArgs = new Object[4];
                        appendArgs[3] = builder;
                        appendArgs[2] = appendSeedKey;
                        appendArgs[1] = appendSeed;
                        appendArgs[0] = state;
                        Map appendCache = DecodeTables.methodCache;
                        Object appendMethod = appendCache.get(-1761541573);
                        if (appendMethod == null) {
                            Class target = (Class) DecodeTables.loadClass(KeyEvent.getDeadChar(0, 0) + 20,
                                    (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 1011);
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            appendMethod = target.getMethod(methodName(zero, minusOne, (byte) (minusOne + 1)), Object.class, intType, intType, Object.class);
                            appendCache.put(-1761541573, appendMethod);
                        }
                        // The reflected call receives state, appendSeed, appendKey and builder.
                        // The first char comes from state.raw after that call.
                        appended = ((Method) appendMethod).invoke(null, appendArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break decoding;
                    }
                    ((StringBuilder) appended).append(state.raw);
                    // pendingCollector holds the previous char, and each next char is built
                    // relative to it.
                    state.pendingCollector = state.raw;
                    byte[] xorTable = byteTable;
                    if (xorTable != null) {
                        flowToggle = (flowState + 77) % 128;
                        int tableLength = xorTable.length;
                        byte[] converted = new byte[tableLength];
                        for (int i = 0; i < tableLength; i++) {
                            converted[i] = (byte) (int) (xorTable[i] ^ 0x1cff6c6b20883232L);
                        }
                        xorTable = converted;
                    }
                    int counter;
                    int useBytes;
                    // Both paths start the counter at 1 because the first char is already emitted,
                    // so exactly length chars are produced.
                    if (xorTable != null) {
                        flowToggle = (flowState + 39) % 128;
                        counter = 1;
                        useBytes = 1;
                    } else {
                        counter = 1;
                        useBytes = 0;
                    }
                    while (true) {
                        state.index = counter;
                        if (state.index >= length) {
                            break;
                        }
                        if (useBytes != 0) {
                            // The entry plus step is cut to a byte, XORed with mask, and added to
                            // the previous char. Example: previous 65, entry 10, step -9 and mask
                            // 3 give (1 ^ 3) = 2, so the next char is 67.
                            byte value = (byte) (int) (byteTable[state.position--] ^ 0x1cff6c6b20883232L);
                            state.raw = (char) (state.pendingCollector + ((byte) (value + step) ^ mask));
                        } else {
                            // Same rule as the byte path, but the entry plus step is cut to 16
                            // bits.
                            short value = (short) (int) (shortTable[state.position--] ^ 0x1cff6c6b20883232L);
                            state.raw = (char) (state.pendingCollector + ((short) (value + step) ^ mask));
                            flowToggle = (flowState + 91) % 128;
                        }
                        builder.append(state.raw);
                        state.pendingCollector = state.raw;
                        counter = state.index + 1;
                    }
                }
                // out[0] is written only on this success path; any failure leaves the labelled
                // block first.
                out[0] = builder.toString();
                return;
            }
            // Unwraps InvocationTargetException so the caller sees the underlying error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Rethrows any throwable unchecked; the method never returns after this.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds the name of a reflectively resolved method from the name table.
     */
    private static String methodName(byte first, int second, byte third) {
        // The result length is 1 - 2*first, and the loop stops once written reaches -2*first. With
        // first 0 one byte is written and the table is never read.
        int position = second + 4;
        int doubled = first * 2;
        int current = 101 - third;
        byte[] table = methodNameBytes;
        byte[] result = new byte[1 - doubled];
        int last = 0 - doubled;
        int written;
        // Taken only if this runs before initMethodNameBytes has set the table.
        if (table == null) {
            current = position + current;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            position++;
            result[written] = (byte) current;
            int next = written + 1;
            if (written == last) {
                // Each byte becomes a char whose high byte is 0.
                return new String(result, 0);
            }
            current = table[position] + current;
            written = next;
        }
    }

    /**
     * Called from the static block; it is package-visible, so other classes in the package can
     * call it.
     */
    static void initMethodNameBytes() {
        methodNameBytes = new byte[]{};
        methodNameSeed = 150;
    }

    /**
     * The unchecked cast to T is erased, so any throwable propagates without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
