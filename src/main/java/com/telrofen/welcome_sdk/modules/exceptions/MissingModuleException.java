/*
 * Builds the message for an exception about a missing module, either from caller text or from a
 * default produced at construction time. The no-arg path passes fixed arguments to decodeText.
 * decodeText shifts each input char by an offset and sends it through a reflectively resolved char
 * transform. It can then rotate the output left and reverse it, and it returns the string through
 * a one-element array. Reflected methods are cached in DecodeTables.methodCache under integer
 * keys, so each lookup happens once per key. The static counters flowState and flowToggle are
 * rewritten as decoding runs, and the first branch in decodeText reads them.
 */
package com.telrofen.welcome_sdk.modules.exceptions;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.protect.strings.DecodeState4;
import com.protect.strings.cache.DecodeTables;

import java.lang.reflect.Method;
import java.util.Map;

public class MissingModuleException extends ModuleConfigurationException {
    /**
     * Name table read by methodName; the static block fills it before any decode can run.
     */
    private static byte[] methodNameBytes = null;
    private static int methodNameSeed = 0;
    private static int flowState;
    private static int flowToggle;
    /**
     * Passed as the second argument of the per-char transform for every character.
     */
    private static int charKey;

    static {
        // Must run first so methodName sees its table when a default message is built.
        initMethodNameBytes();
        flowState = 0;
        flowToggle = 1;
        charKey = -581663006;
    }

    /**
     * The given text becomes the message unchanged.
     */
    public MissingModuleException(String payload) {
        super(payload);
    }

    public MissingModuleException() {
        // The message is computed before the super constructor runs, so every no-arg construction
        // decodes again.
        super(defaultMessage());
    }

    private static String defaultMessage() {
        // Color.blue(0) extracts the low byte of 0, so offset is 162.
        int offset = Color.blue(0) + 162;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The sign of the timeout picks the length: positive gives 58, zero gives 59, negative
        // gives 60.
        int length = 59 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        int rotation = 31 - MotionEvent.axisFromString("");
        Object[] result = new Object[1];
        decodeText(offset, length, true, rotation,
                "",
                result);
        // Interning makes repeated default messages share one String instance.
        return ((String) result[0]).intern();
    }

    /**
     * Decodes an obfuscated string and stores the result in {@code out[0]}.
     */
    private static void decodeText(int offset, int length, boolean reverse, int rotation, String encoded, Object[] out) {
        try {
            Object source;
            // A null encoded leaves source null, so with a positive length the first input read
            // throws. That error is rethrown unchecked by the outer catch.
            if (encoded != null) {
                int step = flowToggle + 73;
                flowState = step % 128;
                if (step % 2 != 0) {
                    encoded.toCharArray();
                    throw null;
                }
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            char[] input = (char[]) source;
            DecodeState4 state = new DecodeState4();
            // input must hold at least length chars, or the read inside the loop throws
            // ArrayIndexOutOfBoundsException.
            char[] output = new char[length];
            // state.endpoint is the loop cursor. Nothing in this method increments it; the loop
            // relies on the reflected call that receives state to move it forward.
            state.endpoint = 0;
            Throwable failure;
            decoding: while (true) {
                int index = state.endpoint;
                if (index >= length) {
                    // Rotates left by rotation, so rotation must not exceed length or arraycopy
                    // throws. Example: with length 5 and rotation 2, "abcde" becomes "cdeab".
                    if (rotation > 0) {
                        state.converter = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(output, 0, copy, 0, length);
                        int tail = state.converter;
                        System.arraycopy(copy, 0, output, length - tail, tail);
                        int head = state.converter;
                        System.arraycopy(copy, head, output, 0, length - head);
                        flowToggle = (flowState + 77) % 128;
                    }
                    // Builds a reversed copy from the end, reusing the same cursor after resetting
                    // it. Example: "cdeab" becomes "baedc".
                    if (reverse) {
                        char[] reversed = new char[length];
                        state.endpoint = 0;
                        while (true) {
                            int position = state.endpoint;
                            if (position >= length) {
                                break;
                            }
                            flowState = (flowToggle + 51) % 128;
                            reversed[position] = output[length - position - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // Shares the cache key with the per-char step, so whichever runs
                                // first resolves the method for both.
                                Map cache = DecodeTables.methodCache;
                                Object method = cache.get(-1693803558);
                                if (method == null) {
                                    int nameLength = View.MeasureSpec.getMode(0) + 19;
                                    char key = (char) Color.blue(0);
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    Class target = (Class) DecodeTables.loadClass(nameLength, key,
                                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 205);
                                    byte one = (byte) 1;
                                    byte zero = (byte) (one - 1);
                                    method = target.getMethod(methodName(one, zero, (byte) zero), Object.class, Object.class);
                                    cache.put(-1693803558, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                // The labelled break leaves both loops and skips the assignment to
                                // out[0], which then stays unset.
                                failure = e;
                                break decoding;
                            }
                            flowToggle = (flowState + 7) % 128;
                        }
                        output = reversed;
                    }
                    // out[0] is written only on this success path.
                    out[0] = new String(output);
                    return;
                }
                flowToggle = (flowState + 27) % 128;
                // Char arithmetic wraps modulo 65536. The raw input char is also recorded in
                // state.label.
                char shifted = output[index] = (char) (offset + (state.label = input[index]));
                int key = charKey;
                Map cache;
                char decoded;
                try {
                    Object[] args = new Object[2];
                    // The transform receives the shifted char code and charKey, and returns a
                    // boxed Character.
                    args[1] = key;
                    args[0] = (int) shifted;
                    cache = DecodeTables.methodCache;
                    Object method = cache.get(-815497921);
                    if (method == null) {
                        Class target = (Class) DecodeTables.loadClass(20 - View.MeasureSpec.getSize(0),
                                (char) (android.os.Process.getGidForName("") + 60030),
                                View.resolveSizeAndState(0, 0, 0) + 1131);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        String name = methodName(zero, zeroCopy, (byte) zeroCopy);
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = target.getMethod(name, parameterTypes);
                        cache.put(-815497921, method);
                    }
                    decoded = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // Replaces the shifted value with the transformed char.
                output[index] = decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = cache.get(-1693803558);
                    if (method == null) {
                        int nameLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 19;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class target = (Class) DecodeTables.loadClass(nameLength,
                                (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                206 - TextUtils.getOffsetAfter("", 0));
                        byte one = (byte) 1;
                        byte zero = (byte) (one - 1);
                        method = target.getMethod(methodName(one, zero, (byte) zero), Object.class, Object.class);
                        cache.put(-1693803558, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Success continues with the next char; reaching the break below means the
                    // state call failed.
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Reflection wraps the real error in InvocationTargetException, so the cause is thrown
            // in its place when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Rethrows any throwable, checked ones included, without declaring it; nothing after
            // this is reached.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds the name of a reflectively resolved method from the name table.
     */
    private static String methodName(short first, int second, short third) {
        // The result length is 1 - 2*third. With third 0 the length is 1, so only the starting
        // value is written and the table is never read.
        int current = first * 2 + 104;
        byte[] table = methodNameBytes;
        int length = 1 - third * 2;
        int position = second * 4 + 4;
        byte[] result = new byte[length];
        int written;
        // Taken only if this runs before initMethodNameBytes has set the table.
        if (table == null) {
            current = -current + position;
            position++;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            int next = written + 1;
            result[written] = (byte) current;
            if (next == length) {
                // This String constructor turns each byte into a char whose high byte is 0.
                return new String(result, 0);
            }
            current = -table[position] + current;
            position++;
            written = next;
        }
    }

    /**
     * Called from the static block; it is package-visible, so other classes in the package can
     * call it.
     */
    static void initMethodNameBytes() {
        methodNameBytes = new byte[]{};
        methodNameSeed = 34;
    }

    /**
     * The unchecked cast to T is erased at runtime, so the throwable propagates as is while
     * callers see an unchecked return type.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
