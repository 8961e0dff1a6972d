/*
 * Reads a DocumentType and a Uri from an Intent, using extra keys that decryptString rebuilds at
 * runtime instead of string literals. decryptString walks the cipher one char at a time: a
 * DecodeState object carries the position and a produced char between four reflectively resolved
 * helper methods, whose results update a working key and table that are XORed into each cipher
 * char. The helpers are looked up once and kept in ReflectionCache.methodCache, and decodeName
 * supplies three of their names from keyTable, which the static initializer sets before any call.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;

import java.lang.reflect.Method;

import com.guard.runtime.DecodeState;
import com.guard.runtime.cache.ReflectionCache;

public class StringDecryptor {

    private static int slotA;
    private static int slotB;

    private static byte[] keyTable;
    private static int keyOffset;

    private static int stateC = 0, stateB = 1;
    private static long seedLong;
    private static int seedInt;
    private static char seedChar;

    @NonNull
    public static DocumentType getDocumentType(final Intent intent) {
        stateC = (stateB + 85) % 128;
        // The timeout is in milliseconds, so any value below 65536 shifts to 0 and c is 23305.
        char c = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 23305);
        long cpuTime = Process.getElapsedCpuTime();
        // Only the sign of the CPU time matters: a positive reading gives key -1839918750 + 1 =
        // -1839918749.
        int key = (cpuTime < 0L ? -1 : (cpuTime == 0L ? 0 : 1)) - 1839918750;
        Object[] decoded = new Object[1];
        decryptString("", c, "", key, "", decoded);
        // The rebuilt key is interned before lookup, and a null extra is replaced by
        // DocumentType.NONE through orDefault.
        DocumentType documentType = (DocumentType) NullSafeDefaults.orDefault((DocumentType) intent.getSerializableExtra(((String) decoded[0]).intern()), DocumentType.NONE);
        int i = stateB + 81;
        stateC = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return documentType;
    }

    @Nullable
    public static Uri getUriExtra(Intent intent) {
        int i = stateB + 115;
        stateC = i % 128;
        Object obj = null;
        if (i % 2 != 0) {
            // Both branches rebuild a key name, differing only in how the mask and shift are
            // derived from ViewConfiguration values.
            char c = (char) (ViewConfiguration.getEdgeSlop() % 71 * 63546);
            // An int shift uses only the low five bits of its distance, so >>> 33 shifts by 1.
            int key = ViewConfiguration.getKeyRepeatTimeout() >>> 33;
            Object[] decoded = new Object[1];
            decryptString("", c, "", key, "", decoded);
            obj = decoded[0];
        } else {
            // Edge slop and key repeat timeout below 65536 shift to 0, giving c2 = 63546 and key2
            // = 0.
            char c2 = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 63546);
            int key2 = ViewConfiguration.getKeyRepeatTimeout() >> 16;
            Object[] decoded2 = new Object[1];
            decryptString("", c2, "", key2, "", decoded2);
            obj = decoded2[0];
        }
        // getParcelableExtra yields null when the extra is absent, matching the @Nullable return.
        return (Uri) intent.getParcelableExtra(((String) obj).intern());
    }

    // Decodes cipherText into result[0], using reflectively resolved (and cached) mixing steps.
    private static void decryptString(String keyText, char keyMask, String tableText, int tableShift, String cipherText, Object[] result) {
        try {
            int guard = slotB + 29;
            slotA = guard % 128;
            if (guard % 2 != 0) {
                throw null;
            }
            // All three strings must be non-null, since their lengths are read below.
            char[] cipher = cipherText != null ? cipherText.toCharArray() : null;
            char[] tableSource = tableText != null ? tableText.toCharArray() : null;
            char[] keySource;
            if (keyText != null) {
                keySource = keyText.toCharArray();
                slotA = (slotB + 51) % 128;
            } else {
                keySource = null;
            }
            DecodeState decodeState = new DecodeState();
            int keyLength = keySource.length;
            char[] keyChars = new char[keyLength];
            int tableLength = tableSource.length;
            char[] table = new char[tableLength];
            // Copies are mutated, not the sources: keyChars[0] is XORed with keyMask and table[2]
            // is shifted by tableShift, so table needs at least three chars.
            System.arraycopy(keySource, 0, keyChars, 0, keyLength);
            System.arraycopy(tableSource, 0, table, 0, tableLength);
            keyChars[0] ^= keyMask;
            table[2] += (char) tableShift;
            int length = cipher.length;
            char[] plain = new char[length];
            decodeState.index = 0;
            // Each pass fills plain[index]; decodeState.index and decodeState.nextChar are shared
            // with the reflective helpers.
            while (decodeState.index < length) {
                int first;
                int second;
                char mixed;
                try {
                    Object[] firstArgs = {decodeState};
                    // Each helper is resolved once and cached under its own int id, so those ids
                    // must stay distinct.
                    Object firstMethod = ReflectionCache.methodCache.get(-825059902);
                    if (firstMethod == null) {
                        int classId = TextUtils.indexOf("", "", 0, 0) + 18;
                        long realtime = SystemClock.elapsedRealtimeNanos();
                        Class<?> type = (Class<?>) ReflectionCache.resolveClass(classId, (char) ((realtime < 0L ? -1 : (realtime == 0L ? 0 : 1)) + 27883), 545 - TextUtils.indexOf("", '0', 0));
                        firstMethod = type.getMethod(decodeName((short) 0, 0, (short) 0), Object.class);
                        ReflectionCache.methodCache.put(-825059902, firstMethod);
                    }
                    // first and second index table and keyChars, so the helpers must return values
                    // inside both arrays.
                    first = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
                    Object[] secondArgs = {decodeState};
                    Object secondMethod = ReflectionCache.methodCache.get(793057651);
                    if (secondMethod == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class<?> type = (Class<?>) ReflectionCache.resolveClass((maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)) + 19, (char) TextUtils.indexOf("", "", 0, 0), (KeyEvent.getMaxKeyCode() >> 16) + 1111);
                        secondMethod = type.getMethod(decodeName((short) 1, 0, (short) 0), Object.class);
                        ReflectionCache.methodCache.put(793057651, secondMethod);
                    }
                    second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    // keyChars is read at index % 4, so it needs four entries once the cipher
                    // reaches four chars.
                    int scrambled = keyChars[decodeState.index % 4] * 32718;
                    char tableChar = table[first];
                    Object[] stepArgs = {decodeState, scrambled, (int) tableChar};
                    Object stepMethod = ReflectionCache.methodCache.get(-127784154);
                    if (stepMethod == null) {
                        stepMethod = ((Class<?>) ReflectionCache.resolveClass(TextUtils.indexOf("", '0', 0) + 18, (char) (34564 - TextUtils.indexOf("", '0', 0, 0)), 67 - Color.blue(0))).getMethod("", Object.class, Integer.TYPE, Integer.TYPE);
                        ReflectionCache.methodCache.put(-127784154, stepMethod);
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);
                    int mixedKey = keyChars[second] * 32718;
                    char mixedTable = table[first];
                    Object[] mixArgs = {mixedKey, (int) mixedTable};
                    Object mixMethod = ReflectionCache.methodCache.get(1811629050);
                    if (mixMethod == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class<?> type = (Class<?>) ReflectionCache.resolveClass((minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)) + 19, (char) (degrees > 0.0d ? 1 : (degrees == 0.0d ? 0 : -1)), Gravity.getAbsoluteGravity(0, 0) + 750);
                        // After initKeyTable keyOffset is 86, and 86 & 0x3b is 18, so decodeName
                        // starts from 120 - 18 * 3 = 66.
                        mixMethod = type.getMethod(decodeName((byte) (keyOffset & 0x3b), 0, (short) 0), Integer.TYPE, Integer.TYPE);
                        ReflectionCache.methodCache.put(1811629050, mixMethod);
                    }
                    // The returned char replaces table[second] once the try block finishes.
                    mixed = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                } catch (Throwable th) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException, so
                    // the cause is rethrown to surface the helper's own failure.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                table[second] = mixed;
                // The char produced by the step helper becomes the key char for this position and
                // stays in keyChars for later positions.
                char keyChar = keyChars[second] = decodeState.nextChar;
                int position = decodeState.index;
                // The seed terms are fixed by the static initializer, and the long result is cast
                // to int then char, so only its low 16 bits reach the output.
                plain[position] = (char) (int) (keyChar ^ cipher[position] ^ (seedLong ^ 0xe421449f46576658L) ^ (int) (seedInt ^ 0xe421449f46576658L) ^ (char) (int) (seedChar ^ 0xe421449f46576658L));
                decodeState.index = position + 1;
            }
            String decrypted = new String(plain);
            slotB = (slotA + 93) % 128;
            // The string is handed back through the caller's one-element array.
            result[0] = decrypted;
        } catch (Throwable thrown) {
            // rethrowUnchecked lets checked throwables from reflection escape unchanged without a
            // throws clause.
            throw rethrowUnchecked(thrown);
        }
    }

    // Builds a reflective member name from keyTable.
    private static String decodeName(short base, int countSeed, short offsetSeed) {
        // With countSeed 0 the length is 1, so the loop stores one byte and returns before reading
        // the table; base 0 gives 120 and base 1 gives 117.
        int length = 1 - countSeed * 3;
        byte[] table = keyTable;
        int value = 120 - base * 3;
        int offset = offsetSeed * 3 + 4;
        byte[] out = new byte[length];
        int count;
        // Without a table the start value drops by offset and offset advances, so base 0 with
        // offsetSeed 0 gives 120 - 4 = 116.
        if (table == null) {
            int next = offset;
            next++;
            value += -offset;
            offset = next;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            int nextCount = count + 1;
            out[count] = (byte) value;
            if (nextCount == length) {
                // The hibyte argument 0 makes each char equal the unsigned byte value.
                return new String(out, 0);
            }
            byte delta = table[offset];
            offset++;
            // Each later byte is the previous value minus the next table entry.
            value += -delta;
            count = nextCount;
        }
    }

    /**
     * keyOffset set here feeds the mask in the mix-helper lookup, so this must run before any
     * decryptString call.
     */
    static void initKeyTable() {
        keyTable = new byte[]{};
        keyOffset = 86;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    static {
        keyOffset = 0;
        // initKeyTable overwrites the keyOffset of 0 set just above with 86.
        initKeyTable();
        slotA = 0;
        slotB = 1;
        // These seeds enter every decoded char, so changing any of them changes all rebuilt keys.
        seedLong = -6255213546545795130L;
        seedInt = 1180132952;
        seedChar = '\u6658';
    }
}
