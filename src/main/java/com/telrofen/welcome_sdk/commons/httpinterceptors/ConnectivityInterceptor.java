/*
 * Gates OkHttp calls on device connectivity. intercept asks isNetworkAvailable whether the active
 * network is connected and, if it is not, throws NoConnectivityException before the request is
 * sent; it also turns a SocketTimeoutException from the rest of the chain into that same
 * exception. isNetworkAvailable looks up ConnectivityManager under a service name that
 * decodeString assembles at run time from keyLong and CharDecoder output. decodeString finds its
 * helper methods by reflection, names them with buildName over the nameBytes table, and caches
 * them in the map shared through DecodeTables.ReflectionCache. The static initializer runs
 * initNameTable before any of this reads nameBytes.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException;

import com.codec.runtime.CharDecoder;
import com.codec.runtime.DecodeTables;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ConnectivityInterceptor implements Interceptor {
    /**
     * Byte table that buildName walks to produce method names; initNameTable installs it from the
     * static initializer.
     */
    private static byte[] nameBytes = null;
    /**
     * initNameTable sets this to 21, and decodeString keeps only its low two bits as a buildName
     * seed, so that seed is 1.
     */
    private static int nameSeed;
    private static int decodeCounter;
    private static int decodeToggle;
    private static int flowState;
    private static int flowCounter;
    /**
     * Decoding key: it is XORed with a fixed constant for CharDecoder.decode and passed unchanged
     * to the per-character method.
     */
    private static long keyLong;
    private Application application;

    static {
        // initNameTable overwrites this with 21 straight away, so this zero never stays visible.
        nameSeed = 0;
        initNameTable();
        decodeCounter = 0;
        decodeToggle = 1;
        flowState = 0;
        // No code in this class writes flowCounter after this, so it stays 1 and every parity test
        // that adds to it has a fixed outcome.
        flowCounter = 1;
        keyLong = -7320116815580944504L;
    }

    /**
     * Keeps the Application so that each intercept call can reach the system connectivity service
     * through it.
     */
    public ConnectivityInterceptor(Application application) {
        this.application = application;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // With flowCounter at 1, i is 22, which is even, so the branch below is skipped and
        // flowState becomes 22.
        int i = flowCounter + 21;
        flowState = i % 128;
        if (i % 2 != 0) {
            isNetworkAvailable(application);
            throw null;
        }
        // This runs before chain.proceed, so when the device is offline the request never reaches
        // the network and the caller gets NoConnectivityException.
        if (!isNetworkAvailable(application)) {
            throw new NoConnectivityException();
        }
        // The request is rebuilt from its own builder with nothing changed, and the rebuilt
        // request is what moves down the chain.
        Request.Builder builder = chain.request().newBuilder();
        Response response;
        try {
            response = chain.proceed(builder.build());
        } catch (SocketTimeoutException e) {
            throw new NoConnectivityException();
        }
        // 1 + 93 is 94, which is even, so the response is returned.
        int i2 = flowCounter + 93;
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return response;
    }

    /**
     * Returns true only when an active NetworkInfo exists and reports itself connected; no active
     * network gives false. The method is static, so other code can use it without an interceptor.
     */
    public static boolean isNetworkAvailable(Context context) {
        // 1 + 25 is 26, which is even, so the else branch below is the one that runs.
        int i = flowCounter + 25;
        flowState = i % 128;
        NetworkInfo activeNetworkInfo;
        if (i % 2 != 0) {
            int shift = 1 << (ViewConfiguration.getEdgeSlop() << 65);
            Object[] objArr = new Object[1];
            decodeString("", shift,
                    objArr);
            activeNetworkInfo = ((ConnectivityManager) context.getSystemService(((String) objArr[0]).intern()))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return false;
            }
        } else {
            // shift and the data string go to decodeString, which writes the service name into
            // objArr[0]; intern yields the canonical String instance that is passed to
            // getSystemService.
            int shift = 1 - (ViewConfiguration.getEdgeSlop() >> 16);
            Object[] objArr = new Object[1];
            decodeString("", shift,
                    objArr);
            activeNetworkInfo = ((ConnectivityManager) context.getSystemService(((String) objArr[0]).intern()))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return false;
            }
        }
        // 1 + 35 is 36, which is even, so the isConnected call below decides the result.
        int i2 = flowCounter + 35;
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            activeNetworkInfo.isConnected();
            throw null;
        }
        if (activeNetworkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    // Decodes an obfuscated string and stores it in out[0].
    private static void decodeString(String dataText, int shift, Object[] out) {
        // CharDecoder.decode yields an array whose first four chars act as a header. Every char
        // from index 4 on is rewritten in place, and the output is the text after the header. Any
        // failure, including the cause of a reflective call, leaves through sneakyThrow without
        // being declared.
        try {
            int counter = decodeCounter;
            decodeToggle = (counter + 27) % 128;
            char[] data;
            if (dataText != null) {
                counter += 79;
                decodeToggle = counter % 128;
                data = dataText.toCharArray();
            } else {
                data = null;
            }
            CharDecoder charDecoder = new CharDecoder();
            char[] decoded = CharDecoder.decode(keyLong ^ 0xd21631b666bd947dL, data, shift);
            charDecoder.position = 4;
            // Nothing in the loop body assigns charDecoder.position; the advance method receives
            // charDecoder, and the loop ends once position reaches decoded.length.
            while (true) {
                int position = charDecoder.position;
                if (position >= decoded.length) {
                    break;
                }
                decodeCounter = (decodeToggle + 59) % 128;
                // offset counts from 0 at the first char after the header; for example, position 6
                // gives offset 2.
                int offset = charDecoder.offset = position - 4;
                // Each char is first XORed with a header char chosen by position % 4; for example,
                // position 9 uses decoded[1].
                long mixed = decoded[position] ^ decoded[position % 4];
                long offsetValue = offset;
                long key = keyLong;
                Throwable failure;
                decodeStep: {
                    Map methodCache;
                    char charValue;
                    try {
                        Object[] charArgs = new Object[3];
                        charArgs[2] = key;
                        charArgs[1] = offsetValue;
                        charArgs[0] = mixed;
                        methodCache = DecodeTables.ReflectionCache.methodCache;
                        // Method lookups are cached in the shared map under fixed integer keys, so
                        // resolveClass and getMethod run only on the first miss.
                        Object method = methodCache.get(1366391711);
                        if (method == null) {
                            Class target = (Class) DecodeTables.ReflectionCache.resolveClass(18 - (KeyEvent.getMaxKeyCode() >> 16),
                                    (char) Color.alpha(0), 564 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                            byte seed = (byte) nameBytes[1];
                            byte lengthSeed = (byte) seed;
                            String name = buildName(seed, lengthSeed, (byte) lengthSeed);
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            method = target.getMethod(name, parameterTypes);
                            methodCache.put(1366391711, method);
                        }
                        // The cached static method takes the mixed value, the offset and the key
                        // as three longs and returns the new char boxed as a Character.
                        charValue = (Character) ((Method) method).invoke(null, charArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        // Jumps past the rest of the labelled block to the code that rethrows the
                        // failure.
                        break decodeStep;
                    }
                    decoded[position] = charValue;
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = charDecoder;
                        advanceArgs[0] = charDecoder;
                        Object method = methodCache.get(1620781711);
                        if (method == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int classSeed = 20 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            char blue = (char) (Color.blue(0) + 44892);
                            long zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout();
                            Class target = (Class) DecodeTables.ReflectionCache.resolveClass(classSeed, blue,
                                    (zoomControlsTimeout2 < 0L ? -1 : zoomControlsTimeout2 == 0L ? 0 : 1) + 168);
                            byte seed = (byte) (3 & nameSeed);
                            byte lengthSeed = (byte) nameBytes[1];
                            // The advance method takes two Object parameters and receives
                            // charDecoder for both; its return value is ignored.
                            method = target.getMethod(buildName(seed, lengthSeed, (byte) lengthSeed), Object.class, Object.class);
                            methodCache.put(1620781711, method);
                        }
                        ((Method) method).invoke(null, advanceArgs);
                        // On success, control goes back to the loop test, so the failure handling
                        // below runs only after a break.
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                // Method.invoke wraps the target's exception in InvocationTargetException, so the
                // cause is thrown when present to surface the original error.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Skips the four header chars; for example, a decoded array of length 10 yields a
            // 6-char string.
            out[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Assembles a reflective method name from the name table.
    private static String buildName(byte valueSeed, short offsetSeed, int lengthSeed) {
        // The first byte is value, and each later byte is the previous one minus table[offset],
        // with offset advanced first. The first byte is written before the table is read, so a
        // length of 1 returns without touching the table. String(byte[], 0) maps each byte to a
        // char with a zero high byte; for example, byte -1 becomes char 0x00FF.
        int value = valueSeed * 6 + 99;
        int length = lengthSeed * 4 + 1;
        int offset = 3 - offsetSeed * 4;
        byte[] table = nameBytes;
        byte[] name = new byte[length];
        int index;
        if (table == null) {
            value = offset + -length;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            name[index] = (byte) value;
            offset++;
            if (next == length) {
                return new String(name, 0);
            }
            value += -table[offset];
            index = next;
        }
    }

    /**
     * Runs from the static initializer, before anything reads nameBytes or nameSeed.
     */
    static void initNameTable() {
        nameBytes = new byte[]{};
        nameSeed = 21;
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, is rethrown without a
     * throws clause; the RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
