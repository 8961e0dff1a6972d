/*
 * Wraps a KeyConfig and, on construction, asks javax.crypto.Cipher for a transformation whose name
 * comes from decode(). A GeneralSecurityException from that lookup is printed and swallowed, so
 * the constructor finishes with the config stored either way. decode() turns a key-driven
 * CharDecoder output into text by passing each character after a four-character header through a
 * method found by reflection and cached in ReflectionCache.cache. The static initializer must have
 * run initTables() and initKey() first, since decodeName() reads the byte table and decode() reads
 * onSpeechFinish.
 */
package com.telrofen.welcome_sdk.data.session;

import android.text.AndroidCharacter;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.decoder.reflect.CharDecoder;
import com.decoder.reflect.tables.ReflectionCache;

import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.Map;

import javax.crypto.Cipher;

public class CipherWrapper {
    private static byte[] onDestroy = null;
    private static int seed = 0;
    /**
     * Key source for decode(): it is XORed into the CharDecoder key and also passed unchanged to
     * each per-character call. It stays 0 until initKey() runs.
     */
    private static long onSpeechFinish = 0;
    private static int onStart = 1;
    private static int onSuccess = 0;
    private static int schedule = 1;
    private static int scheduleImpl = 0;
    private KeyConfig config;

    static void initKey() {
        onSpeechFinish = 8569483752802795753L;
    }

    // Builds a method name from the byte table.
    private static String decodeName(short s, short s2, short s3) {
        byte[] bArr = onDestroy;
        // Reads the table from offset s3*3+4 onward and writes s*4+1 bytes, so s = 0 gives a
        // single byte and no table read.
        int i = (s3 * 3) + 4;
        int i2 = s * 4;
        int i3 = 105 - (s2 * 6);
        byte[] bArr2 = new byte[i2 + 1];
        int i4;
        if (bArr == null) {
            int i5 = i;
            i4 = 0;
            i++;
            i3 = i2 + i5;
        } else {
            i4 = 0;
        }
        while (true) {
            bArr2[i4] = (byte) i3;
            if (i4 == i2) {
                return new String(bArr2, 0);
            }
            i4++;
            byte b = bArr[i];
            i++;
            // Each later byte adds the next table entry to the previous value.
            i3 += b;
        }
    }

    static {
        initTables();
        onSuccess = 0;
        onStart = 1;
        scheduleImpl = 0;
        schedule = 1;
        // initKey() follows initTables() here, and both must finish before decode() can run.
        initKey();
        AndroidCharacter.getMirror('0');
        int i = scheduleImpl + 29;
        schedule = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public CipherWrapper(KeyConfig keyConfig) {
        this.config = keyConfig;
        try {
            initCipher();
        } catch (GeneralSecurityException e) {
            // The failure is only printed; the object keeps its config and construction does not
            // fail.
            e.printStackTrace();
        }
    }

    private static void initCipher() throws GeneralSecurityException {
        int i = scheduleImpl + 95;
        schedule = i % 128;
        if (i % 2 != 0) {
            int keyCodeFromString = KeyEvent.keyCodeFromString("");
            Object[] objArr = new Object[1];
            decode("", keyCodeFromString, objArr);
            // Cipher.getInstance throws NoSuchAlgorithmException or NoSuchPaddingException, both
            // GeneralSecurityException, when no installed provider supports the requested
            // transformation.
            Cipher.getInstance(((String) objArr[0]).intern());
            int i2 = scheduleImpl + 67;
            schedule = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return;
        }
        int keyCodeFromString = KeyEvent.keyCodeFromString("");
        Object[] objArr = new Object[1];
        decode("", keyCodeFromString, objArr);
        Cipher.getInstance(((String) objArr[0]).intern());
        throw null;
    }

    // Decodes an obfuscated string with the given key and stores the result in out[0].
    private static void decode(String str, int key, Object[] out) {
        try {
            int i = (onSuccess + 75) % 128;
            onStart = i;
            Object source;
            if (str != null) {
                i += 39;
                onSuccess = i % 128;
                source = str.toCharArray();
                onStart = (onSuccess + 31) % 128;
            } else {
                source = str;
            }
            char[] chars = (char[]) source;
            CharDecoder decoder = new CharDecoder();
            // CharDecoder.decode builds the working array from the masked key, the input
            // characters and the caller's key. Its first four entries act as a header, so the loop
            // starts at index 4.
            char[] decoded = CharDecoder.decode(onSpeechFinish ^ 0xd21631b666bd947dL, chars, key);
            decoder.index = 4;
            while (true) {
                int index = decoder.index;
                if (index >= decoded.length) {
                    break;
                }
                // position counts payload chars from 0, so index 4 gives position 0.
                int position = decoder.position = index - 4;
                // Each payload char is mixed with one header char chosen by index % 4; for
                // example, index 9 uses decoded[1] and index 12 uses decoded[0].
                long mixed = decoded[index] ^ decoded[index % 4];
                long positionValue = position;
                long keyValue = onSpeechFinish;
                Throwable error;
                attempt:
                {
                    Map cache;
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = keyValue;
                        args[1] = positionValue;
                        args[0] = mixed;
                        cache = ReflectionCache.cache;
                        Object method = cache.get(1366391711);
                        if (method == null) {
                            Class cls = (Class) ReflectionCache.loadClass(KeyEvent.normalizeMetaState(0) + 18,
                                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 564);
                            byte b = (byte) 0;
                            byte b2 = (byte) (b + 1);
                            String name = decodeName(b, b2, (byte) (b2 - 1));
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            method = cls.getMethod(name, parameterTypes);
                            cache.put(1366391711, method);
                        }
                        // The reflected method returns a Character, which is unboxed and written
                        // back in place. Since the loop never writes indexes 0 to 3, later indexes
                        // still see the original header.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break attempt;
                    }
                    decoded[index] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = decoder;
                        args[0] = decoder;
                        // As in TemplateModel, this reflected call with the decoder is what
                        // advances decoder.index; the loop has no increment of its own.
                        Object method = cache.get(1620781711);
                        if (method == null) {
                            int classKey = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 19;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class cls = (Class) ReflectionCache.loadClass(classKey,
                                    (char) (44893 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                    169 - (KeyEvent.getMaxKeyCode() >> 16));
                            byte b = (byte) 0;
                            byte b2 = (byte) b;
                            method = cls.getMethod(decodeName(b, b2, (byte) b2), Object.class, Object.class);
                            cache.put(1620781711, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable t) {
                        error = t;
                    }
                }
                // The caught throwable's cause is thrown when present, so callers see the
                // underlying exception rather than the reflective wrapper.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Drops the four header chars; a decoded array shorter than four makes this
            // constructor throw StringIndexOutOfBoundsException.
            String result = new String(decoded, 4, decoded.length - 4);
            int i2 = onSuccess + 67;
            onStart = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            out[0] = result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static void initTables() {
        onDestroy = new byte[]{};
        seed = 225;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Lets a checked exception escape without a throws clause, because the cast is erased at
        // run time.
        throw (T) thrown;
    }
}
