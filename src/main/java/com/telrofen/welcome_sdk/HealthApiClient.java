/*
 * Builds one shared client for a health endpoint and exposes a single call that returns the
 * response as an RxJava Observable. The instance is created lazily and owns two Retrofit
 * HealthService proxies over one OkHttp client, which has 30-second timeouts, an optional logging
 * interceptor and the pinning that NetworkUtils sets up for the base URL. fetchHealth sends the
 * caller's API key plus a version string that decodeString builds at call time. decodeString
 * assembles that string from static tables using helper methods found by reflection and cached in
 * ReflectionCache. Many methods rewrite static counters such as flowState and flowToggle, and no
 * member is synchronized.
 */
package com.telrofen.welcome_sdk;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.decoder.runtime.DecodeState;
import com.decoder.runtime.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.commons.httpinterceptors.InterceptingCallAdapterFactory;
import com.telrofen.welcome_sdk.commons.utils.NetworkUtils;
import com.telrofen.welcome_sdk.commons.utils.StringUtils;
import com.telrofen.welcome_sdk.data.remote.api.ApiClient;

import io.reactivex.Observable;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HealthApiClient {
    /**
     * Bytes that decodeName walks to build reflective method names; initNameTable sets this from
     * the static initializer.
     */
    private static byte[] nameBytes = null;
    private static int nameSalt = 0;
    /**
     * Lazily created shared client. Whichever factory method runs first fixes the base URL and
     * logging setting for all later callers.
     */
    private static HealthApiClient instance;
    /**
     * Fallback table that decodeString reads when byteTable is null.
     */
    private static short[] shortTable;
    /**
     * decodeState and decodeToggle are rewritten inside decodeString. Each update takes a
     * non-negative sum modulo 128, so the values stay in 0..127.
     */
    private static int decodeState;
    private static int decodeToggle;
    private static int flowState;
    private static int flowToggle;
    /**
     * Fixed integers passed to the reflected helpers in decodeString: keyValue with lengthSeed for
     * the length, keyOffset with indexSeed for a table position, and keySeed to the append helper.
     */
    private static int keyOffset;
    private static int keyValue;
    private static int keySeed;
    /**
     * Byte table used by decodeString. Its null checks decide between this table and shortTable.
     */
    private static byte[] byteTable;

    /**
     * The two proxies come from separate Retrofit instances but share one OkHttpClient, and with
     * it the timeouts, interceptor and pinning.
     */
    private final HealthService primaryService;

    /**
     * Proxy that fetchHealth uses.
     */
    private final HealthService secondaryService;

    static {
        // Runs first in class setup, so the name table is set before anything can call decodeName.
        initNameTable();
        decodeState = 0;
        decodeToggle = 1;
        flowState = 0;
        flowToggle = 1;
        keyOffset = -405285352;
        keyValue = 545796659;
        keySeed = 62803362;
        // Empty but non-null, so the null checks in decodeString treat the table as present.
        byteTable = new byte[]{};
    }

    /**
     * Returns the shared client, creating it on first use with args[0] as the base URL and logging
     * switched on. code, inverseCode and timestamp are not read. A non-String in args[0] fails
     * with ClassCastException.
     */
    public static Object obtainInstance(Object[] args, int code, int inverseCode, int timestamp) {
        String baseUrl = (String) args[0];
        if (instance == null) {
            instance = new HealthApiClient(baseUrl, true);
            flowState = (flowToggle + 3) % 128;
        }
        HealthApiClient healthApiClient = instance;
        flowToggle = (flowState + 51) % 128;
        return healthApiClient;
    }

    /**
     * Pinning is applied to the builder before build(), because an OkHttpClient takes its settings
     * from the builder at build time.
     */
    private HealthApiClient(String baseUrl, boolean withLogging) {
        OkHttpClient.Builder builder = createClientBuilder(withLogging);
        NetworkUtils.enableSSLPinning(builder, baseUrl);
        OkHttpClient okHttpClientBuild = builder.build();
        this.primaryService = createRetrofit(baseUrl, okHttpClientBuild).create(HealthService.class);
        this.secondaryService = createRetrofit(baseUrl, okHttpClientBuild).create(HealthService.class);
    }

    /**
     * Sets 30-second connect, read and write timeouts. The ApiClient logging interceptor is added
     * only when withLogging is true.
     */
    private static OkHttpClient.Builder createClientBuilder(boolean withLogging) {
        OkHttpClient.Builder builderConnectTimeout = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS);
        if (withLogging) {
            flowState = (flowToggle + 31) % 128;
            builderConnectTimeout.addInterceptor(ApiClient.getLoggingInterceptor());
        }
        int flow = flowToggle + 41;
        flowState = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
        return builderConnectTimeout;
    }

    /**
     * Retrofit rejects base URLs that do not end in a slash, hence addTrailingSlash. The RxJava2
     * adapter is wrapped in InterceptingCallAdapterFactory so service methods can return
     * Observable.
     */
    private static Retrofit createRetrofit(String baseUrl, OkHttpClient okHttpClient) {
        Retrofit retrofitBuild = new Retrofit.Builder().baseUrl(StringUtils.addTrailingSlash(baseUrl)).addCallAdapterFactory(new InterceptingCallAdapterFactory(RxJava2CallAdapterFactory.create())).client(okHttpClient).build();
        int flow = flowToggle + 123;
        flowState = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
        return retrofitBuild;
    }

    /**
     * Lets the caller choose logging, unlike getInstance. Both arguments are ignored once an
     * instance exists, so a client built earlier keeps its own URL and logging setting.
     */
    public static HealthApiClient getInstanceWithLogging(String baseUrl, boolean withLogging) {
        int flow = flowState + 91;
        flowToggle = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
        if (instance == null) {
            instance = new HealthApiClient(baseUrl, withLogging);
            flowToggle = (flowState + 49) % 128;
        }
        return instance;
    }

    /**
     * Issues GET health on secondaryService with the given API key. The version header is
     * recomputed by decodeString on every call.
     */
    public final Observable<ResponseBody> fetchHealth(String apiKey) {
        flowState = (flowToggle + 117) % 128;
        HealthService healthService = this.secondaryService;
        // AudioTrack.getMinVolume returns 0.0, so its sign is 0 and lengthSeed is -2.
        float minVolume = AudioTrack.getMinVolume();
        int lengthSeed = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 2;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // For any non-negative thread time the comparison yields 1, which makes shift 0.
        short shift = (short) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
        long uptimeMillis = SystemClock.uptimeMillis();
        // With a positive uptime the sign term is 1, giving offsetSeed -590774111.
        int offsetSeed = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 590774112;
        byte xorKey = (byte) KeyEvent.keyCodeFromString("");
        // The scroll bar size shifted right by 8 is 0 for sizes below 256, which leaves indexSeed
        // at 950016982.
        int indexSeed = 950016982 - (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] decoded = new Object[1];
        decodeString(lengthSeed, shift, offsetSeed, xorKey, indexSeed, decoded);
        // The decoded text is interned and sent as the api-version header.
        Observable<ResponseBody> observableCheckHealth = healthService.checkHealth(apiKey, ((String) decoded[0]).intern());
        flowState = (flowToggle + 59) % 128;
        return observableCheckHealth;
    }

    // Decodes an obfuscated string into out[0], resolving its helper methods through reflection.
    private static void decodeString(int lengthSeed, short shift, int offsetSeed, byte xorKey, int indexSeed, Object[] out) {
        // Every Throwable escapes through rethrow, which lets checked exceptions from reflection
        // leave a method that declares none.
        try {
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int key = keyValue;
            Throwable failure;
            // Each failing step stores its error in failure and breaks out of this labeled block.
            // Reaching the end of the block means out[0] has been set.
            decode: {
                Object[] lengthArgs;
                Map methods;
                Object lengthMethod;
                try {
                    lengthArgs = new Object[2];
                    lengthArgs[1] = key;
                    lengthArgs[0] = lengthSeed;
                    methods = ReflectionCache.methods;
                    // Helpers are cached in ReflectionCache.methods under integer keys after their
                    // first lookup. The same key is used again for the position lookup, so one
                    // two-int helper serves both calls.
                    lengthMethod = methods.get(-281139680);
                } catch (Throwable error) {
                    failure = error;
                    break decode;
                }
                Class<Integer> intType = int.class;
                int length;
                try {
                    if (lengthMethod == null) {
                        int classIndex = Gravity.getAbsoluteGravity(0, 0) + 16;
                        char classKey = (char) (36655 - Color.blue(0));
                        float pointLength = PointF.length(0.0F, 0.0F);
                        lengthMethod = ((Class) ReflectionCache.resolveClass(classIndex, classKey, (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 34))
                                .getMethod("", intType, intType);
                        methods.put(-281139680, lengthMethod);
                    }
                    // The helper is static, so invoke gets null as its target. The Integer result
                    // is unboxed into length.
                    length = (Integer) ((Method) lengthMethod).invoke(null, lengthArgs);
                } catch (Throwable error) {
                    failure = error;
                    break decode;
                }
                int useTable;
                // A result of -1 makes the code read the length from a table instead. Any other
                // value is used as the length directly. useTable also shifts the start index
                // further down.
                if (length == -1) {
                    useTable = 1;
                } else {
                    useTable = 0;
                }
                if (useTable != 0) {
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        // Passes each byte of byteTable through another cached helper into a fresh
                        // array, leaving byteTable itself unchanged.
                        for (int index = 0; index < tableLength; index++) {
                            byte value = table[index];
                            byte byteValue;
                            try {
                                Object[] byteArgs = {(int) value};
                                Map cache = ReflectionCache.methods;
                                Object byteMethod = cache.get(1704374954);
                                if (byteMethod == null) {
                                    int classIndex = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 20;
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class targetClass = (Class) ReflectionCache.resolveClass(classIndex,
                                            (char) ((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)
                                            + 60029), View.combineMeasuredStates(0, 0) + 1131);
                                    byte nameStart = (byte) nameBytes[1];
                                    byte nameCount = (byte) nameStart;
                                    byteMethod = targetClass.getMethod(decodeName(nameStart, nameCount, (byte) (nameCount + 1)), intType);
                                    cache.put(1704374954, byteMethod);
                                }
                                byteValue = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            decoded[index] = byteValue;
                        }
                        table = decoded;
                    }
                    if (table != null) {
                        // Both parity branches get a position from the helper using indexSeed and
                        // keyOffset, then read byteTable there. They differ only in how that byte
                        // is combined with keyValue, and the result becomes the new length.
                        int flow = decodeToggle + 119;
                        decodeState = flow % 128;
                        int first;
                        if (flow % 2 != 0) {
                            byte[] source = byteTable;
                            int offset = keyOffset;
                            int position;
                            try {
                                Object[] indexArgs = new Object[2];
                                indexArgs[1] = offset;
                                indexArgs[0] = indexSeed;
                                Map cache = ReflectionCache.methods;
                                Object indexMethod = cache.get(-281139680);
                                if (indexMethod == null) {
                                    int classIndex = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 16;
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    indexMethod = ((Class) ReflectionCache.resolveClass(classIndex,
                                            (char) (36656 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                            34 - (degrees > 0.0 ? 1
                                            : degrees == 0.0 ? 0 : -1))).getMethod("", intType, intType);
                                    cache.put(-281139680, indexMethod);
                                }
                                position = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            first = (byte) (int) (source[position] & 0x1cff6c6b20883232L) >> (int) (keyValue % 2089507959486296626L);
                        } else {
                            byte[] source = byteTable;
                            int offset = keyOffset;
                            int position;
                            try {
                                Object[] indexArgs = new Object[2];
                                indexArgs[1] = offset;
                                indexArgs[0] = indexSeed;
                                Map cache = ReflectionCache.methods;
                                Object indexMethod = cache.get(-281139680);
                                if (indexMethod == null) {
                                    indexMethod = ((Class) ReflectionCache.resolveClass(16 - TextUtils.getOffsetBefore("", 0),
                                            (char) (36703 - AndroidCharacter.getMirror('0')),
                                            TextUtils.getTrimmedLength("") + 34)).getMethod("", intType, intType);
                                    cache.put(-281139680, indexMethod);
                                }
                                position = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            first = (byte) (int) (source[position] ^ 0x1cff6c6b20883232L) + (int) (keyValue ^ 0x1cff6c6b20883232L);
                        }
                        length = (byte) first;
                    } else {
                        // Without a byte table, the length comes from shortTable at indexSeed plus
                        // an offset derived from keyOffset.
                        length = (short) ((short) (int) (shortTable[indexSeed + (int) (keyOffset ^ 0x1cff6c6b20883232L)]
                                ^ 0x1cff6c6b20883232L) + (int) (keyValue ^ 0x1cff6c6b20883232L));
                    }
                }
                // A length of zero or less skips all decoding, and out[0] becomes an empty string.
                if (length > 0) {
                    int stateValue = decodeState;
                    int flow = stateValue + 23;
                    decodeToggle = flow % 128;
                    int start;
                    int adjust;
                    // Counter parity picks the formula for the start index. When the table path
                    // chose the length, start moves one further and decodeToggle is updated again.
                    if (flow % 2 == 0) {
                        start = (indexSeed % length >> 3) + (int) (keyOffset ^ 0x1cff6c6b20883232L);
                        if (useTable != 1) {
                            adjust = 0;
                        } else {
                            stateValue += 87;
                            decodeToggle = stateValue % 128;
                            adjust = 1;
                        }
                    } else {
                        start = indexSeed + length - 2 + (int) (keyOffset ^ 0x1cff6c6b20883232L);
                        if (useTable == 0) {
                            adjust = 0;
                        } else {
                            stateValue += 87;
                            decodeToggle = stateValue % 128;
                            adjust = 1;
                        }
                    }
                    // state.index is where the character loop begins reading.
                    state.index = start + adjust;
                    int seed = keySeed;
                    Object appended;
                    try {
                        // The append helper receives the shared DecodeState, offsetSeed, keySeed
                        // and builder, and returns a StringBuilder. The first character,
                        // state.current, goes to that returned object, while later characters and
                        // the final result use builder.
                        Object[] appendArgs = new Object[4];
                        appendArgs[3] = builder;
                        appendArgs[2] = seed;
                        appendArgs[1] = offsetSeed;
                        appendArgs[0] = state;
                        Map cache = ReflectionCache.methods;
                        Object appendMethod = cache.get(-1761541573);
                        if (appendMethod == null) {
                            Class targetClass = (Class) ReflectionCache.resolveClass(Drawable.resolveOpacity(0, 0) + 20,
                                    (char) (ViewConfiguration.getEdgeSlop() >> 16),
                                    1011 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                            byte nameStart = (byte) nameBytes[1];
                            byte nameCount = (byte) nameStart;
                            appendMethod = targetClass.getMethod(decodeName(nameStart, nameCount, (byte) nameCount), Object.class, intType, intType, Object.class);
                            cache.put(-1761541573, appendMethod);
                        }
                        appended = ((Method) appendMethod).invoke(null, appendArgs);
                    } catch (Throwable error) {
                        failure = error;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // Each later character is derived from the one before it, so previous has to
                    // be seeded with the first character.
                    state.previous = state.current;
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        int index = 0;
                        while (index < tableLength) {
                            int step = decodeToggle + 5;
                            decodeState = step % 128;
                            if (step % 2 != 0) {
                                decoded[index] = (byte) (int) (table[index] + 2089507959486296626L);
                                continue;
                            }
                            decoded[index] = (byte) (int) (table[index] ^ 0x1cff6c6b20883232L);
                            index++;
                        }
                        table = decoded;
                    }
                    // hasTable is 1 exactly when byteTable is non-null. The character loop below
                    // reads byteTable directly, not the decoded copy.
                    int hasTable = table != null ? 1 : 0;
                    // Starts at 1 because the append step produced the first character. For a
                    // length of 5, positions 1 to 4 add four more characters, five in all.
                    state.position = 1;
                    decodeState = (decodeToggle + 115) % 128;
                    // Each new character is previous plus a table value adjusted by shift and then
                    // xorKey. The even byte branch and the short-table path move state.index down
                    // by one per character.
                    while (state.position < length) {
                        if (hasTable != 0) {
                            int step = decodeToggle + 117;
                            decodeState = step % 128;
                            char next;
                            if (step % 2 != 0) {
                                byte[] source = byteTable;
                                int readIndex = state.index;
                                state.index = 0;
                                byte value = (byte) (int) (source[readIndex] - 2089507959486296626L);
                                next = (char) (state.previous >>> ((byte) (value << shift) ^ xorKey));
                            } else {
                                byte value = (byte) (int) (byteTable[state.index--] ^ 0x1cff6c6b20883232L);
                                next = (char) (state.previous + ((byte) (value + shift) ^ xorKey));
                            }
                            state.current = next;
                        } else {
                            short value = (short) (int) (shortTable[state.index--] ^ 0x1cff6c6b20883232L);
                            state.current = (char) (state.previous + ((short) (value + shift) ^ xorKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.position++;
                    }
                }
                // Joins the characters appended to builder into the result that fetchHealth reads
                // from out[0].
                out[0] = builder.toString();
                return;
            }
            // Reflection wraps a helper's exception in InvocationTargetException, so the cause is
            // thrown when present and the helper's own error reaches the caller.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Delegates to obtainInstance, so a client first built through this method has logging
     * enabled. The numeric arguments are not read there.
     */
    public static HealthApiClient getInstance(String baseUrl) {
        return (HealthApiClient) obtainInstance(new Object[]{baseUrl}, -298659369, 298659369, (int) System.currentTimeMillis());
    }

    // Builds a reflective method name from the name table.
    private static String decodeName(byte start, short count, byte base) {
        // Writes count*4 + 1 bytes, each the running value minus the next byte of nameBytes. For
        // start 0 and count 1, position begins at 3, five bytes are written, and nameBytes[4]
        // through nameBytes[7] are read.
        int value = 101 - base;
        byte[] source = nameBytes;
        int position = 3 - start * 3;
        int size = count * 4 + 1;
        byte[] result = new byte[size];
        int index;
        if (source == null) {
            value = -position + size;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (++index == size) {
                // The String(byte[], int) constructor uses 0 as the high byte, so each character
                // equals its byte's unsigned value, 0..255.
                return new String(result, 0);
            }
            position++;
            value = -source[position] + value;
        }
    }

    /**
     * Called from the static initializer before any other static setup.
     */
    static void initNameTable() {
        nameBytes = new byte[]{};
        nameSalt = 173;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so the original exception propagates unchanged
        // even when it is checked. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
