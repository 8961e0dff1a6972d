/*
 * Builds the SDK's networking pieces: OkHttpClient instances with a fixed interceptor chain and
 * 30-second timeouts, Retrofit instances for ApiConfig.baseUrl with an RxJava2 call adapter
 * wrapped in InterceptingCallAdapterFactory, a logging interceptor, and a PublishSubject that
 * carries upload progress. createProgressInterceptor ties that subject to a
 * ResponseBodyInterceptor so byte counts become RemoteEvent percentages. Both client builders
 * share configureBuilder and differ only in whether NetworkUtils.enableSSLPinning is applied.
 * Static counters in 0..127 are updated as the methods run, and decryptString turns int arrays
 * into strings through helper methods loaded by reflection.
 */
package com.telrofen.welcome_sdk.commons.di;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.ApiConfig;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.EncryptionInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.InterceptingCallAdapterFactory;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ResponseBodyInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.SslPinningInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.TokenInterceptor;
import com.telrofen.welcome_sdk.commons.utils.NetworkUtils;
import com.telrofen.welcome_sdk.commons.utils.StringUtils;
import com.telrofen.welcome_sdk.data.remote.RemoteEvent;
import com.telrofen.welcome_sdk.data.remote.api.ApiClient;
import com.protection.cipher.BlockCipher;
import com.protection.cipher.loader.ReflectionCache;

import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class WelcomeNetworkModule {

    /**
     * May be null; it is only exposed through getSslConfig, since the client builders take their
     * SSL config as a parameter instead of reading this field.
     */
    private IncodeWelcome.SSLConfig sslConfig;
    /**
     * When true, configureBuilder adds the logging interceptor ahead of every other interceptor.
     */
    private boolean loggingEnabled;

    public WelcomeNetworkModule(IncodeWelcome.SSLConfig sslConfig, boolean loggingEnabled) {
        this.sslConfig = sslConfig;
        this.loggingEnabled = loggingEnabled;
    }

    /**
     * Returns the constructor's config unchanged; a null here, if passed on to configureBuilder,
     * leaves OkHttp's default socket factory and connection specs in place.
     */
    @Nullable
    IncodeWelcome.SSLConfig getSslConfig() {
        int current = state;
        IncodeWelcome.SSLConfig config = sslConfig;
        int i = current + 105;
        counter = i % 128;
        if (i % 2 != 0) {
            int crash = 65 / 0;
        }
        return config;
    }

    /**
     * ApiConfig.baseUrl is read at call time, so a base URL set before this call is the one used;
     * this and createDefaultRetrofit build the same Retrofit and differ only in which counters
     * they update.
     */
    Retrofit createRetrofit(OkHttpClient client) {
        state = (counter + 9) % 128;
        Retrofit retrofit = buildRetrofit(client, ApiConfig.baseUrl);
        state = (counter + 75) % 128;
        return retrofit;
    }

    Retrofit createDefaultRetrofit(OkHttpClient client) {
        counter = (state + 107) % 128;
        Retrofit retrofit = buildRetrofit(client, ApiConfig.baseUrl);
        state = (counter + 103) % 128;
        return retrofit;
    }

    /**
     * The interceptor only reaches a client when loggingEnabled is true; otherwise
     * configureBuilder ignores it.
     */
    HttpLoggingInterceptor createLoggingInterceptor() {
        counter = (state + 77) % 128;
        HttpLoggingInterceptor interceptor = ApiClient.getLoggingInterceptor();
        int i = state + 119;
        counter = i % 128;
        if (i % 2 != 0) {
            int crash = 11 / 0;
        }
        return interceptor;
    }

    /**
     * A PublishSubject delivers only items emitted after subscription, so progress events sent
     * before a subscriber attaches are lost.
     */
    PublishSubject<RemoteEvent> createUploadSubject() {
        counter = (state + 121) % 128;
        PublishSubject<RemoteEvent> subject = PublishSubject.create();
        int i = state + 99;
        counter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return subject;
    }

    ResponseBodyInterceptor createProgressInterceptor(final PublishSubject<RemoteEvent> subject) {
        // The callback receives a request id, bytes read so far, the total length and a done flag,
        // and turns them into RemoteEvent items on the given subject.
        ResponseBodyInterceptor interceptor = new ResponseBodyInterceptor((id, bytesRead, contentLength, done) -> {
            int i = state + 33;
            counter = i % 128;
            if (i % 2 != 0) {
                subject.hasObservers();
                throw null;
            }
            // Skipping the work when nobody observes avoids computing a percent and allocating an
            // event for every read.
            if (subject.hasObservers()) {
                // Float division gives the percent, e.g. 512 of 2048 bytes is 100 * 512 / 2048 =
                // 25.0, which rounds to 25; a contentLength of 0 yields NaN or infinity, which
                // Math.round turns into 0 or Integer.MAX_VALUE, and a negative length gives a
                // negative percent.
                int percent = Math.round(100.0f * bytesRead / contentLength);
                subject.onNext(new RemoteEvent(id, percent));
            }
            int next = counter + 65;
            state = next % 128;
            if (next % 2 == 0) {
                int crash = 49 / 0;
            }
        });
        int i = state + 61;
        counter = i % 128;
        if (i % 2 != 0) {
            int crash = 16 / 0;
        }
        return interceptor;
    }

    @NonNull
    private static Retrofit buildRetrofit(OkHttpClient client, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(StringUtils.addTrailingSlash(baseUrl))
                .addCallAdapterFactory(new InterceptingCallAdapterFactory(RxJava2CallAdapterFactory.create()))
                .client(client)
                .build();
        state = (counter + 35) % 128;
        return retrofit;
    }

    // Decodes a string from packed 32-bit words with a 16-round Feistel cipher; the result goes to out[0].
    private static void decryptString(int[] encoded, int length, Object[] out) {
        // Any Throwable, checked or not, is rethrown through sneakyThrow, so reflection failures
        // escape without this method declaring them.
        try {
            BlockCipher blockCipher = new BlockCipher();
            char[] block = new char[4];
            char[] chars = new char[(encoded.length * 2)];
            int[] keys = keyWords;
            // Each entry of keyWords is mapped through a static int-to-int method looked up once
            // by reflection and kept in ReflectionCache.methodCache under a fixed id, so later
            // calls skip the lookup.
            if (keys != null) {
                int keyCount = keys.length;
                int[] decodedKeys = new int[keyCount];
                for (int k = 0; k < keyCount; k++) {
                    try {
                        Object[] args = new Object[1];
                        args[0] = Integer.valueOf(keys[k]);
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(1982192932);
                        if (method == null) {
                            int classId = Color.rgb(0, 0, 0) + 16777235;
                            float zeroLength = PointF.length(0.0F, 0.0F);
                            Class cls = (Class) ReflectionCache.loadClass(classId,
                                    (char) (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1),
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 638);
                            byte dataLength = (byte) encodedData.length;
                            method = cls.getMethod(decodeString((byte) 0, dataLength, (byte) (dataLength - 4)), int.class);
                            cache.put(1982192932, method);
                        }
                        decodedKeys[k] = ((Integer) ((Method) method).invoke(null, args)).intValue();
                    } catch (Throwable t) {
                        // Method.invoke wraps the target's exception in InvocationTargetException;
                        // rethrowing the cause surfaces the original exception instead of the
                        // wrapper.
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
                keys = decodedKeys;
            }
            // keyWords is mapped a second time here to fill roundKeys; both arrays come from the
            // same source, so the arraycopy of keyLength entries below cannot run past either one.
            int keyLength = keys.length;
            int[] roundKeys = new int[keyLength];
            int[] sourceKeys = keyWords;
            if (sourceKeys != null) {
                sequenceA = (sequenceB + 5) % 128;
                int sourceCount = sourceKeys.length;
                int[] decodedSourceKeys = new int[sourceCount];
                for (int k = 0; k < sourceCount; k++) {
                    try {
                        Object[] args = new Object[1];
                        args[0] = Integer.valueOf(sourceKeys[k]);
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(1982192932);
                        if (method == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            Class cls = (Class) ReflectionCache.loadClass(20
                                    - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                    (char) TextUtils.getOffsetAfter("", 0), ImageFormat.getBitsPerPixel(0) + 639);
                            byte dataLength = (byte) encodedData.length;
                            method = cls.getMethod(decodeString((byte) 0, dataLength, (byte) (dataLength - 4)), int.class);
                            cache.put(1982192932, method);
                        }
                        decodedSourceKeys[k] = ((Integer) ((Method) method).invoke(null, args)).intValue();
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
                sourceKeys = decodedSourceKeys;
            }
            System.arraycopy(sourceKeys, 0, roundKeys, 0, keyLength);
            // The loop body never changes index itself, so progress through encoded depends on the
            // method invoked with blockCipher at the end of each block; each block reads
            // encoded[index] and encoded[index + 1], so the array must supply both.
            blockCipher.index = 0;
            while (true) {
                int index = blockCipher.index;
                if (index >= encoded.length) {
                    break;
                }
                char[] current = block;
                // Each int is split into its high and low 16 bits, e.g. 0x12345678 becomes the
                // chars 0x1234 and 0x5678.
                current[0] = (char) (encoded[index] >> 16);
                current[1] = (char) encoded[index];
                current[2] = (char) (encoded[index + 1] >> 16);
                current[3] = (char) encoded[index + 1];
                // char is unsigned, so shifting the high half back and adding the low half
                // rebuilds the original int exactly.
                blockCipher.left = (block[0] << 16) + block[1];
                blockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.transformKey(roundKeys);
                int round = 0;
                // Each round XORs left with the next round key, runs feistel on it, combines that
                // value through a reflectively loaded method into a new half, then shifts right
                // into left and the result into right.
                while (round < 16) {
                    int step = sequenceA + 51;
                    sequenceB = step % 128;
                    if (step % 2 == 0) {
                        int mixed = BlockCipher.feistel(blockCipher.left ^= roundKeys[round]);
                        int result;
                        try {
                            Object[] args = new Object[4];
                            args[3] = blockCipher;
                            args[2] = blockCipher;
                            args[1] = Integer.valueOf(mixed);
                            args[0] = blockCipher;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(182168448);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.loadClass((android.os.Process.myPid() >> 22) + 19,
                                        (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 3504),
                                        1151 - Color.blue(0));
                                byte seed = (byte) 0;
                                method = cls.getMethod(decodeString(seed, seed, seed), Object.class, int.class,
                                        Object.class, Object.class);
                                cache.put(182168448, method);
                            }
                            // The helper receives blockCipher three times along with the mixed
                            // value; its int return becomes the new right half.
                            result = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        blockCipher.left = blockCipher.right;
                        blockCipher.right = result;
                        round += 81;
                    } else {
                        int mixed = BlockCipher.feistel(blockCipher.left ^= roundKeys[round]);
                        int result;
                        try {
                            Object[] args = new Object[4];
                            args[3] = blockCipher;
                            args[2] = blockCipher;
                            args[1] = Integer.valueOf(mixed);
                            args[0] = blockCipher;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(182168448);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.loadClass(View.resolveSize(0, 0) + 19,
                                        (char) (TextUtils.getTrimmedLength("") + 3504),
                                        1151 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                byte seed = (byte) 0;
                                method = cls.getMethod(decodeString(seed, seed, seed), Object.class, int.class,
                                        Object.class, Object.class);
                                cache.put(182168448, method);
                            }
                            result = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        blockCipher.left = blockCipher.right;
                        blockCipher.right = result;
                        round++;
                    }
                }
                // After the rounds the halves are swapped back and XORed with roundKeys[16] and
                // roundKeys[17], so roundKeys must hold at least 18 entries.
                int previousLeft = blockCipher.left;
                int previousRight = blockCipher.right;
                blockCipher.left = previousRight;
                blockCipher.right = previousLeft;
                blockCipher.right = previousLeft ^ roundKeys[16];
                blockCipher.left = previousRight ^ roundKeys[17];
                // The unsigned shift splits each 32-bit half back into two 16-bit chars without
                // sign extension.
                block[0] = (char) (blockCipher.left >>> 16);
                block[1] = (char) blockCipher.left;
                block[2] = (char) (blockCipher.right >>> 16);
                block[3] = (char) blockCipher.right;
                BlockCipher.transformKey(roundKeys);
                // The four chars land at index * 2 onward, matching the chars array sized at twice
                // encoded.length.
                chars[blockCipher.index * 2] = block[0];
                chars[(blockCipher.index * 2) + 1] = block[1];
                chars[(blockCipher.index * 2) + 2] = block[2];
                chars[(blockCipher.index * 2) + 3] = block[3];
                try {
                    Object[] args = new Object[2];
                    args[1] = blockCipher;
                    args[0] = blockCipher;
                    Map cache = ReflectionCache.methodCache;
                    // A third cached helper, called with blockCipher as both arguments, finishes
                    // each block before the loop condition checks index again.
                    Object method = cache.get(-1707687609);
                    if (method == null) {
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class cls = (Class) ReflectionCache.loadClass((zoomTimeout < 0L ? -1
                                : zoomTimeout == 0L ? 0 : 1) + 17,
                                (char) (-1 - TextUtils.lastIndexOf("", '0')),
                                582 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                        byte first = (byte) 0;
                        byte second = (byte) (first + 1);
                        method = cls.getMethod(decodeString(first, second, (byte) (second - 1)), Object.class,
                                Object.class);
                        cache.put(-1707687609, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            // Only the first length chars are kept, trimming block padding; a length beyond
            // chars.length makes the String constructor throw IndexOutOfBoundsException.
            out[0] = new String(chars, 0, length);
            sequenceA = (sequenceB + 51) % 128;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Applies the shared configuration, adds sslPinningInterceptor last, and registers pins for
     * ApiConfig.baseUrl through NetworkUtils.enableSSLPinning before building.
     */
    OkHttpClient buildClient(ResponseBodyInterceptor responseBodyInterceptor,
                             EncryptionInterceptor encryptionInterceptor,
                             HttpLoggingInterceptor loggingInterceptor,
                             TokenInterceptor tokenInterceptor,
                             ConnectivityInterceptor connectivityInterceptor,
                             @Nullable IncodeWelcome.SSLConfig sslConfig,
                             SslPinningInterceptor sslPinningInterceptor) {
        int i = state + 63;
        counter = i % 128;
        if (i % 2 != 0) {
            OkHttpClient.Builder builder = configureBuilder(responseBodyInterceptor, encryptionInterceptor, loggingInterceptor, tokenInterceptor, connectivityInterceptor, sslConfig);
            builder.addInterceptor(sslPinningInterceptor);
            NetworkUtils.enableSSLPinning(builder, ApiConfig.baseUrl);
            OkHttpClient client = builder.build();
            int crash = 8 / 0;
            return client;
        }
        OkHttpClient.Builder builder = configureBuilder(responseBodyInterceptor, encryptionInterceptor, loggingInterceptor, tokenInterceptor, connectivityInterceptor, sslConfig);
        builder.addInterceptor(sslPinningInterceptor);
        NetworkUtils.enableSSLPinning(builder, ApiConfig.baseUrl);
        return builder.build();
    }

    /**
     * Same chain as buildClient, including sslPinningInterceptor, but without the
     * NetworkUtils.enableSSLPinning step.
     */
    OkHttpClient buildAlternateClient(ResponseBodyInterceptor responseBodyInterceptor,
                                      EncryptionInterceptor encryptionInterceptor,
                                      HttpLoggingInterceptor loggingInterceptor,
                                      TokenInterceptor tokenInterceptor,
                                      ConnectivityInterceptor connectivityInterceptor,
                                      @Nullable IncodeWelcome.SSLConfig sslConfig,
                                      SslPinningInterceptor sslPinningInterceptor) {
        int i = counter + 5;
        state = i % 128;
        if (i % 2 == 0) {
            OkHttpClient.Builder builder = configureBuilder(responseBodyInterceptor, encryptionInterceptor, loggingInterceptor, tokenInterceptor, connectivityInterceptor, sslConfig);
            builder.addInterceptor(sslPinningInterceptor);
            builder.build();
            throw null;
        }
        OkHttpClient.Builder builder = configureBuilder(responseBodyInterceptor, encryptionInterceptor, loggingInterceptor, tokenInterceptor, connectivityInterceptor, sslConfig);
        builder.addInterceptor(sslPinningInterceptor);
        OkHttpClient client = builder.build();
        counter = (state + 37) % 128;
        return client;
    }

    /**
     * OkHttp runs application interceptors in the order they are added, so the chain is logging
     * (when enabled), connectivity, token, encryption, response body, then whatever the caller
     * adds; logging therefore sees each request before the later interceptors handle it.
     */
    private OkHttpClient.Builder configureBuilder(ResponseBodyInterceptor responseBodyInterceptor,
                                                  EncryptionInterceptor encryptionInterceptor,
                                                  HttpLoggingInterceptor loggingInterceptor,
                                                  TokenInterceptor tokenInterceptor,
                                                  ConnectivityInterceptor connectivityInterceptor,
                                                  @Nullable IncodeWelcome.SSLConfig sslConfig) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (loggingEnabled) {
            int i = counter + 17;
            state = i % 128;
            if (i % 2 == 0) {
                builder.addInterceptor(loggingInterceptor);
                throw null;
            }
            builder.addInterceptor(loggingInterceptor);
        }

        // A non-null config replaces OkHttp's socket factory, trust manager and connection specs;
        // otherwise the defaults stay. Both branches decode two strings and intern them.
        if (sslConfig != null) {
            int[] encoded = new int[]{};
            Object[] out = new Object[1];
            decryptString(encoded, 13 - (ViewConfiguration.getWindowTouchSlop() >> 8), out);
            ((String) out[0]).intern();
            int[] encoded2 = new int[]{};
            Object[] out2 = new Object[1];
            decryptString(encoded2, 30 - TextUtils.indexOf("", '0'), out2);
            ((String) out2[0]).intern();
            builder.sslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager)
                    .connectionSpecs(sslConfig.connectionSpecs);
        } else {
            int[] encoded = new int[]{};
            Object[] out = new Object[1];
            decryptString(encoded, 13 - Color.argb(0, 0, 0, 0), out);
            ((String) out[0]).intern();
            int[] encoded2 = new int[]{};
            Object[] out2 = new Object[1];
            decryptString(encoded2, 35 - Drawable.resolveOpacity(0, 0), out2);
            ((String) out2[0]).intern();
            counter = (state + 97) % 128;
        }

        // These four interceptors are added in both branches, so they always follow the optional
        // logging interceptor, and connect, read and write timeouts are all fixed at 30 seconds.
        return builder.addInterceptor(connectivityInterceptor)
                .addInterceptor(tokenInterceptor)
                .addInterceptor(encryptionInterceptor)
                .addInterceptor(responseBodyInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
    }

    /**
     * The output has 1 - 4 * lengthSeed bytes; the first is 71 - valueSeed, and each later byte
     * adds the next encodedData entry, starting at index 4 - 2 * offsetSeed, to the running value.
     */
    private static String decodeString(byte lengthSeed, byte valueSeed, byte offsetSeed) {
        int value = 71 - valueSeed;
        int scaled = lengthSeed * 4;
        byte[] data = encodedData;
        int position = 3 - (offsetSeed * 2);
        byte[] result = new byte[(1 - scaled)];
        int last = 0 - scaled;
        int index = 0;
        if (data == null) {
            value = last + position;
        }
        while (true) {
            position++;
            result[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                break;
            }
            value += data[position];
            index = next;
        }
        // The hibyte constructor maps each byte b to the char (b & 0xff), so no charset is
        // involved.
        return new String(result, 0);
    }

    static {
        // Static initializers run in textual order, and encodedData below has no initializer of
        // its own, so the value set by initStatics survives; giving it one would overwrite this.
        initStatics();
    }

    private static int keyOffset;
    private static byte[] encodedData;

    // Obfuscation counters, updated on every call.
    private static int sequenceA = 0;
    /**
     * sequenceA and sequenceB start at 0 and 1, as do counter and state below; every update takes
     * them modulo 128.
     */
    private static int sequenceB = 1;
    private static int counter = 0;
    private static int state = 1;
    /**
     * An empty keyWords array passes the null checks, so decryptString then copies zero round
     * keys.
     */
    private static int[] keyWords = new int[]{};

    static void initStatics() {
        encodedData = new byte[]{};
        keyOffset = 106;
    }

    /**
     * Type erasure turns the cast into a no-op, so a checked exception leaves without being
     * declared; the RuntimeException return type lets callers write throw sneakyThrow(t) so the
     * compiler sees the path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
