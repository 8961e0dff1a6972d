/*
 * Wraps each OkHttp response body in a ProgressResponseBody that carries an integer id and the
 * listener given at construction. intercept reads that id from a request header, removes a header
 * from the outgoing request, proceeds down the chain, and rebuilds the response around the new
 * body. Both header names come from decodeString. decodeString builds a string char by char
 * through two methods found by reflection and cached in ReflectLoader.methodCache. The static
 * initializer has to call initStringData and initReflectKey before any decoding, because
 * decodeString and decodeMethodName read the fields those two methods set.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.decoder.runtime.DecodeState4;
import com.decoder.runtime.loader.ReflectLoader;
import com.telrofen.welcome_sdk.data.remote.ProgressResponseBody;
import com.telrofen.welcome_sdk.data.remote.ProgressResponseBody.ResponseProgressListener;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ResponseBodyInterceptor implements Interceptor {

    /**
     * Table of byte deltas that decodeMethodName walks. It is assigned in initStringData before
     * any decoding can happen.
     */
    private static byte[] stringData = null;
    private static int stringSeed = 0;
    /**
     * Passed as the second int argument to the per-character method that decodeString resolves. It
     * is set once by initReflectKey.
     */
    private static int reflectKey;
    private static int opState;
    private static int opStateNext;
    private static int mutationState;
    private static int mutationNext;
    /**
     * Listener handed to every ProgressResponseBody this interceptor creates. It is stored as
     * given, with no null check.
     */
    private ResponseProgressListener remoteSource;

    static {
        // Has to come before initReflectKey and any decodeString call, since decodeMethodName
        // reads the table set here.
        initStringData();
        opState = 0;
        opStateNext = 1;
        mutationState = 0;
        mutationNext = 1;
        initReflectKey();
        View.getDefaultSize(0, 0);
        ViewConfiguration.getScrollDefaultDelay();
        KeyEvent.keyCodeFromString("");
        int counter = mutationNext + 35;
        mutationState = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
    }

    public ResponseBodyInterceptor(ResponseProgressListener responseProgressListener) {
        this.remoteSource = responseProgressListener;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain requestChain) throws IOException {
        mutationState = (mutationNext + 123) % 128;
        Request request = requestChain.request();
        // The header name's parameters come from framework values that are shifted right 16 bits
        // or compared with zero. For example, a positive uptime gives a length of 20 - 1 = 19
        // chars.
        int key = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 135;
        long uptimeMillis = SystemClock.uptimeMillis();
        int length = 20 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        int rotation = 19 - (ViewConfiguration.getTapTimeout() >> 16);
        Object[] headerName = new Object[1];
        decodeString(key, length, false, rotation,
                "",
                headerName);
        // The decoded name is interned before lookup. request.header returns null when the header
        // is absent, which the branch below handles.
        String header = request.header(((String) headerName[0]).intern());
        // An absent header and a non-numeric value both leave the id at 0. A value such as "abc"
        // prints a stack trace and falls back to 0 instead of failing the request.
        int progressId;
        if (header != null) {
            try {
                progressId = Integer.parseInt(header);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                progressId = 0;
            }
        } else {
            progressId = 0;
        }
        // A second name is decoded with its own parameters and removed on a fresh builder. The id
        // already read above is kept, but the request sent onward no longer carries that header.
        Request.Builder newBuilder = requestChain.request().newBuilder();
        int removeKey = (ViewConfiguration.getLongPressTimeout() >> 16) + 135;
        int removeLength = View.getDefaultSize(0, 0) + 19;
        int removeRotation = 18 - TextUtils.indexOf("", '0', 0, 0);
        Object[] removedName = new Object[1];
        decodeString(removeKey, removeLength, false, removeRotation,
                "",
                removedName);
        Request.Builder removeHeader = newBuilder.removeHeader(((String) removedName[0]).intern());
        // Only the body is replaced. newBuilder copies the network response's code, headers and
        // other fields, and the original body is handed to ProgressResponseBody together with the
        // id and listener.
        Response networkResponse = requestChain.proceed(removeHeader.build());
        Response response = networkResponse.newBuilder()
                .body(new ProgressResponseBody(networkResponse.body(), progressId, this.remoteSource)).build();
        int counter = mutationState + 47;
        mutationNext = counter % 128;
        if (counter % 2 == 0) {
            int unused = 38 / 0;
        }
        return response;
    }

    // Decodes an obfuscated string; the per-character transform and the index step are resolved reflectively.
    private static void decodeString(int key, int length, boolean shift, int hi, String str, Object[] b) {
        // Works in three phases over length chars. First, for each char, key plus the source char
        // goes with reflectKey to the method cached under -815497921, and its result is stored.
        // The method cached under -1693803558 is then called with dstate, and nothing else in the
        // loop changes dstate.index. Second, the buffer is rotated left by hi when hi is positive.
        // Third, the buffer is reversed when shift is set. The finished string is written to b[0].
        try {
            int counter = (opStateNext + 85) % 128;
            opState = counter;
            Object chars;
            // A null str leaves s null, so the first read of s[index] throws unless length is 0.
            if (str != null) {
                counter += 101;
                opStateNext = counter % 128;
                chars = str.toCharArray();
            } else {
                chars = str;
            }
            char[] s = (char[]) chars;
            DecodeState4 dstate = new DecodeState4();
            char[] buf = new char[length];
            dstate.index = 0;
            Throwable failure;
            decode: while (true) {
                int index = dstate.index;
                // Every position has been written, so post-processing begins.
                if (index >= length) {
                    // Left rotation by hi. tmp keeps the original, its first hi chars move to the
                    // end and the rest move to the front. For example, length 5 and hi 2 turn
                    // ABCDE into CDEAB. A hi larger than length makes arraycopy throw.
                    if (hi > 0) {
                        opState = (opStateNext + 47) % 128;
                        dstate.hi = hi;
                        char[] tmp = new char[length];
                        System.arraycopy(buf, 0, tmp, 0, length);
                        int amount = dstate.hi;
                        System.arraycopy(tmp, 0, buf, length - amount, amount);
                        int offset = dstate.hi;
                        System.arraycopy(tmp, offset, buf, 0, length - offset);
                    }
                    // Reversal sets tmp2[p] to buf[length - 1 - p], so ABC becomes CBA. The
                    // reflective call inside the loop is again the only thing that advances
                    // dstate.index.
                    if (shift) {
                        opStateNext = (opState + 81) % 128;
                        char[] tmp2 = new char[length];
                        dstate.index = 0;
                        while (true) {
                            int position = dstate.index;
                            if (position >= length) {
                                break;
                            }
                            tmp2[position] = buf[length - position - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = dstate;
                                args[0] = dstate;
                                Map methodCache = ReflectLoader.methodCache;
                                // Methods are cached by integer key, so class resolution and name
                                // building run only on a cache miss. This key is shared with the
                                // index step of the main loop.
                                Object method = methodCache.get(-1693803558);
                                if (method == null) {
                                    Class loaded = (Class) ReflectLoader.resolveClass((byte) KeyEvent.getModifierMetaStateMask() + 20,
                                            (char) Color.blue(0),
                                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 206);
                                    byte zero = (byte) 0;
                                    byte seed = (byte) zero;
                                    method = loaded.getMethod(decodeMethodName(zero, seed, (byte) seed), Object.class, Object.class);
                                    methodCache.put(-1693803558, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            opState = (opStateNext + 73) % 128;
                        }
                        buf = tmp2;
                    }
                    b[0] = new String(buf);
                    return;
                }
                // Stores key plus the source char and records the source char in dstate.i. The
                // slot is then overwritten with the reflective method's result for that char and
                // reflectKey.
                char current = buf[index] = (char) (key + (dstate.i = s[index]));
                int keyValue = reflectKey;
                Map methodCache;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = keyValue;
                    args[0] = (int) current;
                    methodCache = ReflectLoader.methodCache;
                    Object method = methodCache.get(-815497921);
                    if (method == null) {
                        int nameLength = 20 - View.MeasureSpec.getMode(0);
                        float minVolume = AudioTrack.getMinVolume();
                        Class loaded = (Class) ReflectLoader.resolveClass(nameLength,
                                (char) (60029 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                1131 - Color.red(0));
                        byte zero = (byte) 0;
                        byte seed = (byte) zero;
                        String methodName = decodeMethodName(zero, seed, (byte) (seed + 1));
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = loaded.getMethod(methodName, parameterTypes);
                        methodCache.put(-815497921, method);
                    }
                    // The result is cast to Character, so the resolved method has to return a
                    // boxed char.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    // A failure in either reflective call ends the loop with failure set, and the
                    // rethrow steps below run.
                    break;
                }
                buf[index] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = dstate;
                    args[0] = dstate;
                    Object method = methodCache.get(-1693803558);
                    if (method == null) {
                        int nameLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 19;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class loaded = (Class) ReflectLoader.resolveClass(nameLength,
                                (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                                TextUtils.lastIndexOf("", '0', 0) + 207);
                        byte zero = (byte) 0;
                        byte seed = (byte) zero;
                        method = loaded.getMethod(decodeMethodName(zero, seed, (byte) seed), Object.class, Object.class);
                        methodCache.put(-1693803558, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Reflection wraps the target's exception in an InvocationTargetException. Its cause,
            // when present, is thrown instead of the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow lets any Throwable, checked or not, leave this method even though the method
            // declares no throws clause.
            throw rethrow(undeclared);
        }
    }

    static void initReflectKey() {
        reflectKey = -581663043;
    }

    /**
     * Builds a name of count*2+1 bytes. The first byte is 106 - base*2, and each later byte adds
     * stringData[position] to the previous one, starting at index 4 - start*2. For example, count
     * 0 and base 1 give the single byte 104 without reading the table. new String(bytes, 0) sets
     * each char's high byte to zero.
     */
    private static String decodeMethodName(int count, short start, short base) {
        byte[] data = stringData;
        int size = count * 2 + 1;
        int position = 4 - start * 2;
        int value = 106 - base * 2;
        byte[] name = new byte[size];
        int written;
        // With no table, the first byte becomes position + size and reading would start one entry
        // later.
        if (data == null) {
            int next = position;
            next++;
            value = position + size;
            position = next;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            int nextWritten = written + 1;
            name[written] = (byte) value;
            if (nextWritten == size) {
                return new String(name, 0);
            }
            byte delta = data[position];
            position++;
            value = delta + value;
            written = nextWritten;
        }
    }

    /**
     * Fills the table that decodeMethodName walks. The static initializer calls this first.
     */
    static void initStringData() {
        stringData = new byte[]{};
        stringSeed = 232;
    }

    /**
     * The generic throws clause turns the cast into an unchecked one, so a checked Throwable
     * propagates unchanged. The declared RuntimeException is never returned, which lets callers
     * write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
