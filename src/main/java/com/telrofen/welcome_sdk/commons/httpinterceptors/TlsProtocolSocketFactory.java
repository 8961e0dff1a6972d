/*
 * Wraps another SSLSocketFactory, held in delegate, and narrows every SSLSocket it creates to the
 * protocol list in enabledProtocols. Each of the five createSocket overloads forwards its
 * arguments to delegate and passes the result through enableTlsProtocols. The two cipher-suite
 * queries go straight to delegate. enabledProtocols is a one-element array built once in the
 * static initializer by decodeString, which needs initStringData and initReflectKey to have run
 * first. The static counters are rewritten modulo 128 on every call and are shared by all
 * instances.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.decoder.runtime.DecodeState4;
import com.decoder.runtime.loader.ReflectLoader;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Map;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsProtocolSocketFactory extends SSLSocketFactory {
    /**
     * Table of byte deltas that decodeMethodName walks. It is assigned by initStringData.
     */
    private static byte[] stringData = null;
    private static int stringSeed = 0;
    /**
     * Passed as the second int argument to the per-character method that decodeString resolves.
     */
    private static int reflectKey;
    private static int opState;
    private static int opStateNext;
    private static int mutationState;
    private static int mutationNext;
    /**
     * Holds the single protocol name decoded in the static initializer. The same array is applied
     * to every SSLSocket configured here.
     */
    private static final String[] enabledProtocols;
    /**
     * The factory that does the real work. It is package-private and no constructor here sets it,
     * so it has to be assigned before any socket or cipher-suite call.
     */
    SSLSocketFactory delegate;

    static {
        // Must run before decodeString below, since decodeMethodName reads stringData and
        // decodeString reads reflectKey.
        initStringData();
        opState = 0;
        opStateNext = 1;
        mutationState = 0;
        mutationNext = 1;
        initReflectKey();
        // Operator precedence gives (priority + 20) >> 6. Priority 0 gives 173 - (20 >> 6) = 173,
        // and resolveSize(0, 0) returns 0, so length is 7.
        int key = 173 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int length = 7 - View.resolveSize(0, 0);
        int rotation = 4 - TextUtils.indexOf("", '0', 0);
        String[] protocols = new String[1];
        Object[] result = new Object[1];
        // reverse is true here, so the decoded chars are rotated and then reversed before the
        // result is interned.
        decodeString(key, length, true, rotation, "", result);
        protocols[0] = ((String) result[0]).intern();
        enabledProtocols = protocols;
        int counter = mutationNext + 81;
        mutationState = counter % 128;
        if (counter % 2 != 0) {
            int unused = 69 / 0;
        }
    }

    /**
     * Both cipher-suite methods return the delegate's arrays as they are. Only the protocols are
     * narrowed by this factory.
     */
    @Override
    public String[] getDefaultCipherSuites() {
        int counter = mutationState + 115;
        mutationNext = counter % 128;
        if (counter % 2 == 0) {
            delegate.getDefaultCipherSuites();
            throw null;
        }
        String[] defaultCipherSuites = delegate.getDefaultCipherSuites();
        mutationState = (mutationNext + 105) % 128;
        return defaultCipherSuites;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        mutationState = (mutationNext + 63) % 128;
        String[] supportedCipherSuites = delegate.getSupportedCipherSuites();
        mutationState = (mutationNext + 85) % 128;
        return supportedCipherSuites;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        mutationState = (mutationNext + 33) % 128;
        Socket tlsSocket = enableTlsProtocols(delegate.createSocket(socket, host, port, autoClose));
        mutationNext = (mutationState + 45) % 128;
        return tlsSocket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        mutationNext = (mutationState + 99) % 128;
        Socket socket = enableTlsProtocols(delegate.createSocket(host, port));
        int counter = mutationNext + 7;
        mutationState = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        mutationState = (mutationNext + 47) % 128;
        Socket socket = enableTlsProtocols(delegate.createSocket(host, port, localHost, localPort));
        mutationState = (mutationNext + 51) % 128;
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        mutationState = (mutationNext + 65) % 128;
        Socket socket = enableTlsProtocols(
                delegate.createSocket(host, port));
        int counter = mutationNext + 81;
        mutationState = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port, InetAddress localHost, int
            localPort) throws IOException {
        int counter = mutationNext + 87;
        mutationState = counter % 128;
        if (counter % 2 != 0) {
            enableTlsProtocols(
                    delegate.createSocket(host, port, localHost, localPort));
            throw null;
        }
        return enableTlsProtocols(
                delegate.createSocket(host, port, localHost, localPort));
    }

    // Restricts SSL sockets to the decoded protocol list; other sockets pass through unchanged.
    private static Socket enableTlsProtocols(Socket socket) {
        mutationNext = (mutationState + 25) % 128;
        // setEnabledProtocols replaces the socket's whole enabled list, so only the single decoded
        // protocol remains. It throws IllegalArgumentException if the socket does not support that
        // name.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
            mutationNext = (mutationState + 51) % 128;
        }
        int counter = mutationNext + 65;
        mutationState = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return socket;
    }

    // Decodes an obfuscated string; the per-character transform and the index step are resolved reflectively.
    private static void decodeString(int key, int length, boolean reverse, int rotation, String source, Object[] result) {
        // Same three phases as in ResponseBodyInterceptor. First, a per-char transform through the
        // method cached under -815497921 and an index step through the one under -1693803558. Then
        // a left rotation by rotation when it is positive. Then a reversal when reverse is set.
        // The result is written to result[0]. Any failure is unwrapped and rethrown unchecked.
        try {
            int counter = (opState + 43) % 128;
            opStateNext = counter;
            Object chars;
            // A null source leaves sourceChars null, so the first sourceChars[index] read throws
            // unless length is 0.
            if (source != null) {
                counter += 57;
                opState = counter % 128;
                chars = source.toCharArray();
            } else {
                chars = source;
            }
            char[] sourceChars = (char[]) chars;
            DecodeState4 decodeState = new DecodeState4();
            char[] decoded = new char[length];
            decodeState.index = 0;
            Throwable failure;
            decode: while (true) {
                int index = decodeState.index;
                if (index >= length) {
                    // Rotates left by rotation. For example, length 4 with rotation 1 turns ABCD
                    // into BCDA. A rotation larger than length makes arraycopy throw.
                    if (rotation > 0) {
                        decodeState.hi = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        int shift = decodeState.hi;
                        System.arraycopy(copy, 0, decoded, length - shift, shift);
                        int offset = decodeState.hi;
                        System.arraycopy(copy, offset, decoded, 0, length - offset);
                    }
                    // Builds reversed[p] from decoded[length - 1 - p] and swaps it in once every
                    // position is filled. The reflective call is again the only thing that
                    // advances decodeState.index.
                    if (reverse) {
                        char[] reversed = new char[length];
                        decodeState.index = 0;
                        while (true) {
                            int position = decodeState.index;
                            if (position >= length) {
                                decoded = reversed;
                                break;
                            }
                            reversed[position] = decoded[length - position - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = decodeState;
                                args[0] = decodeState;
                                Map methodCache = ReflectLoader.methodCache;
                                // A cache hit skips class resolution and name building entirely.
                                // The entry is shared with the index step in the main loop below.
                                Object method = methodCache.get(-1693803558);
                                if (method == null) {
                                    int nameLength = Color.alpha(0) + 19;
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class loaded = (Class) ReflectLoader.resolveClass(nameLength,
                                            (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                            206 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                                    byte zero = (byte) 0;
                                    byte seed = (byte) zero;
                                    // start and count are 0 and base is 1, so the name is the
                                    // single byte 106 and stringData is not read. This is the same
                                    // name ResponseBodyInterceptor builds for this cache key.
                                    method = loaded.getMethod(decodeMethodName(zero, seed, (byte) (seed + 1)), Object.class, Object.class);
                                    methodCache.put(-1693803558, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                        }
                    }
                    result[0] = new String(decoded);
                    return;
                }
                // Stores key plus the source char and keeps the source char in decodeState.i. The
                // reflective result then overwrites the slot.
                char current = decoded[index] = (char) (key + (decodeState.i = sourceChars[index]));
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
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // On a cache miss, the class is resolved from three numbers derived from
                        // framework values. The method is found by a name from decodeMethodName
                        // with two int parameters, then cached so later chars and later decodes
                        // skip this step.
                        Class loaded = (Class) ReflectLoader.resolveClass((complexToFraction > 0.0F ? 1
                                : complexToFraction == 0.0F ? 0 : -1) + 20,
                                (char) (60030
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                (ViewConfiguration.getTouchSlop() >> 8) + 1131);
                        byte zero = (byte) 0;
                        byte seed = (byte) zero;
                        // Base 0 gives the single-byte name 104, the same name
                        // ResponseBodyInterceptor builds for this cache key. The shared cache
                        // entry therefore matches whichever class fills it first.
                        String methodName = decodeMethodName(zero, seed, (byte) seed);
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = loaded.getMethod(methodName, parameterTypes);
                        methodCache.put(-815497921, method);
                    }
                    // The cast requires the resolved method to return a boxed char. Any other type
                    // throws ClassCastException, which the catch below turns into failure.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                decoded[index] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = decodeState;
                    args[0] = decodeState;
                    Object method = methodCache.get(-1693803558);
                    if (method == null) {
                        Class loaded = (Class) ReflectLoader.resolveClass(19 - TextUtils.getOffsetAfter("", 0),
                                (char) View.combineMeasuredStates(0, 0), KeyEvent.keyCodeFromString("") + 206);
                        byte zero = (byte) 0;
                        byte seed = (byte) zero;
                        method = loaded.getMethod(decodeMethodName(zero, seed, (byte) (seed + 1)), Object.class, Object.class);
                        methodCache.put(-1693803558, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Success goes back to the top of the loop. Falling through to the break below
                    // happens only when the index step failed.
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Reflection wraps a target exception in InvocationTargetException. Its cause, when
            // present, is thrown so callers see the original error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Lets the Throwable escape unchecked even though the method declares no throws
            // clause.
            throw rethrow(undeclared);
        }
    }

    static void initReflectKey() {
        reflectKey = -581663036;
    }

    /**
     * Builds a name of count*4+1 bytes. The first byte is base*2 + 104, and each later byte adds
     * stringData[position], where position is incremented before each read, starting from 3 -
     * start*3. With count 0 the name is one byte and the table is never touched.
     */
    private static String decodeMethodName(short start, int count, byte base) {
        int value = base * 2 + 104;
        int size = count * 4 + 1;
        int position = 3 - start * 3;
        byte[] data = stringData;
        byte[] name = new byte[size];
        int written;
        // With no table, the starting position is added to the first byte's value.
        if (data == null) {
            written = 0;
            value = position + value;
        } else {
            written = 0;
        }
        while (true) {
            name[written] = (byte) value;
            written++;
            position++;
            if (written == size) {
                return new String(name, 0);
            }
            value += data[position];
        }
    }

    /**
     * Fills the table that decodeMethodName walks. The static initializer calls this before any
     * decoding.
     */
    static void initStringData() {
        stringData = new byte[]{};
        stringSeed = 19;
    }

    /**
     * The generic throws clause makes the cast unchecked, so checked exceptions propagate. The
     * declared return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
