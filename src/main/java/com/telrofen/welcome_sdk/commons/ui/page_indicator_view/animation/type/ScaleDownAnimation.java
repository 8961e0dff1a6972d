/*
 * Reverses the scale direction of ScaleAnimation: the forward track shrinks from targetSize to
 * targetSize * scaleFactor and the reverse track grows back, while colors, timing and per-frame
 * handling are inherited. The names of the two scale properties come from decodeArray, which
 * splits each pair of ints into 32-bit halves, runs 16 cipher rounds through reflected methods
 * cached in ReflectionCache.methodCache, and writes four chars per pair. This class declares its
 * own static counters stateA, stateB, stateG and stateI, separate from the private ones in
 * ScaleAnimation, and steps them modulo 128.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.runtime.support.BlockCipher;
import com.runtime.support.cache.ReflectionCache;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;

import java.lang.reflect.Method;
import java.util.Map;

public class ScaleDownAnimation extends ScaleAnimation {

    /**
     * Table that decodeNameB adds into its running value; only its length is read in this class.
     */
    private static byte[] keyBytes2;
    private static int keyOffset2;
    /**
     * Key words that decodeArray passes through a reflected one-int method before using them as
     * round keys; the static block sets them to an empty array.
     */
    private static int[] keyWords;

    static {
        // Calls this class's own initKeyBytes, which hides ScaleAnimation's static method of the
        // same name, so it fills keyBytes2; ScaleAnimation's static block has already run, since a
        // superclass is initialized first.
        initKeyBytes();
        stateA = 0;
        stateB = 1;
        stateI = 0;
        stateG = 1;
        keyWords = new int[]{};
    }

    public ScaleDownAnimation(@NonNull ValueController.UpdateListener listener) {
        super(listener);
    }

    @Override
    @NonNull
    protected final PropertyValuesHolder createScaleHolder(boolean reverse) {
        String key;
        int startSize;
        int endSize;
        int nextState;
        if (!reverse) {

            int[] encoded = new int[]{};

            // AudioTrack.getMinVolume returns 0.0f, so the sign term is 0 and the length is 15.
            float minVolume = AudioTrack.getMinVolume();
            int keyIndex = 15 - ((minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)));

            String[] keyParts = new String[1];
            decodeArray(encoded, keyIndex, keyParts);
            key = keyParts[0].intern();

            startSize = targetSize;

            endSize = (int) (startSize * scaleFactor);

            nextState = stateG + 47;
        } else {

            int[] encoded2 = new int[]{};

            // getPackedPositionChild returns -1 for the group position 0L, so the length is 23.
            int keyIndex2 = 24 + ExpandableListView.getPackedPositionChild(0L);

            String[] keyParts2 = new String[1];
            decodeArray(encoded2, keyIndex2, keyParts2);
            key = keyParts2[0].intern();

            endSize = targetSize;

            startSize = (int) (endSize * scaleFactor);

            nextState = stateG + 31;
        }
        // Each branch steps the counter by a different amount, but both results are reduced into
        // 0..127.
        stateI = nextState % 128;

        PropertyValuesHolder propertyValuesHolderOfInt = PropertyValuesHolder.ofInt(key, startSize, endSize);

        propertyValuesHolderOfInt.setEvaluator(new IntEvaluator());

        return propertyValuesHolderOfInt;
    }



    private static int stateG;
    private static int stateI;
    private static int stateA;
    private static int stateB;

    // Decodes an obfuscated string from packed int words with a 16-round block cipher.
    private static void decodeArray(int[] encoded, int length, Object[] objArr) {
        try {

            BlockCipher blockCipher = new BlockCipher();
            char[] block = new char[4];

            char[] output = new char[encoded.length * 2];
            int[] words = keyWords;
            Class<Integer> intType = int.class;
            Throwable failure;
            decode:
            {
                // First pass: each key word is replaced by the int returned from a reflected
                // single-int method, cached under a fixed key.
                if (words != null) {

                    stateA = (stateB + 3) % 128;

                    int wordCount = words.length;

                    int[] transformed = new int[wordCount];

                    for (int index = 0; index < wordCount; index++) {

                        stateA = (stateB + 105) % 128;

                        int word = words[index];
                        int value;
                        try {
                            Object[] args = {word};
                            Map methodCache = ReflectionCache.methodCache;
                            Object method = methodCache.get(1982192932);
                            if (method == null) {
                                int classKey = Gravity.getAbsoluteGravity(0, 0) + 19;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class owner = (Class) ReflectionCache.resolveClass(classKey,
                                        (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                        638 - (ViewConfiguration.getEdgeSlop() >> 16));
                                // Every decodeNameB call passes seedB 0, so the name has one byte
                                // and the table contents are never indexed.
                                byte seed = (byte) keyBytes2.length;
                                method = owner.getMethod(decodeNameB((byte) 0, seed, (byte) (seed - 4)), intType);
                                methodCache.put(1982192932, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        transformed[index] = value;
                    }
                    stateA = (stateB + 93) % 128;
                    words = transformed;
                }


                // roundKeys takes its length from the transformed words but its contents from a
                // second pass over keyWords through the same cached method, copied in by
                // arraycopy.
                int keyLength = words.length;
                int[] roundKeys = new int[keyLength];
                int[] sourceKeys = keyWords;
                if (sourceKeys != null) {
                    int sourceCount = sourceKeys.length;
                    int[] transformed2 = new int[sourceCount];

                    for (int index = 0; index < sourceCount; index++) {

                        int word = sourceKeys[index];
                        int value;
                        try {
                            Object[] args = {word};
                            Map methodCache = ReflectionCache.methodCache;
                            Object method = methodCache.get(1982192932);
                            if (method == null) {
                                int classKey = (KeyEvent.getMaxKeyCode() >> 16) + 19;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class owner = (Class) ReflectionCache.resolveClass(classKey,
                                        (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 638);
                                byte seed = (byte) keyBytes2.length;
                                method = owner.getMethod(decodeNameB((byte) 0, seed, (byte) (seed - 4)), intType);
                                methodCache.put(1982192932, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        transformed2[index] = value;
                    }
                    sourceKeys = transformed2;
                }
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyLength);

                blockCipher.index = 0;

                while (blockCipher.index < encoded.length) {

                    int position = blockCipher.index;

                    int firstWord = encoded[position];

                    // Each int is split into its high and low 16 bits; (high << 16) + low restores
                    // it exactly because a char is unsigned.
                    char high1 = block[0] = (char) (firstWord >> 16);
                    char low1 = block[1] = (char) firstWord;
                    char high2 = block[2] = (char) (encoded[position + 1] >> 16);
                    position++;
                    char low2 = block[3] = (char) encoded[position];

                    blockCipher.left = (high1 << 16) + low1;

                    blockCipher.right = (high2 << 16) + low2;

                    // permuteKeys runs on roundKeys before the rounds and again after them, for
                    // every block.
                    BlockCipher.permuteKeys(roundKeys);

                    for (int round = 0; round < 16; round++) {

                        // Each round XORs the left half with its round key, applies roundFunction,
                        // and hands the result to a reflected four-argument method; its int
                        // becomes the new right half while the old right half moves left.
                        int mixed = BlockCipher.roundFunction(blockCipher.left ^= roundKeys[round]);
                        int value;
                        try {
                            Object[] args = new Object[4];
                            args[3] = blockCipher;
                            args[2] = blockCipher;
                            args[1] = mixed;
                            args[0] = blockCipher;
                            Map methodCache = ReflectionCache.methodCache;
                            Object method = methodCache.get(182168448);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((ViewConfiguration.getWindowTouchSlop() >> 8) + 19,
                                        (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 3504),
                                        1151 - View.MeasureSpec.getSize(0));
                                byte seed = (byte) 0;
                                byte seedCopy = (byte) seed;
                                method = owner.getMethod(decodeNameB(seed, seedCopy, (byte) seedCopy), Object.class, intType, Object.class, Object.class);
                                methodCache.put(182168448, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }

                        blockCipher.left = blockCipher.right;

                        blockCipher.right = value;

                        stateA = (stateB + 55) % 128;
                    }
                    // The final swap undoes the last exchange, then the halves are XORed with
                    // roundKeys[16] and roundKeys[17], so roundKeys needs at least 18 entries or
                    // ArrayIndexOutOfBoundsException is thrown.
                    int previousLeft = blockCipher.left;

                    int swapped = blockCipher.left = blockCipher.right;

                    blockCipher.right = previousLeft;

                    int rightOut = previousLeft ^ roundKeys[16];
                    blockCipher.right = rightOut;

                    int leftOut = swapped ^ roundKeys[17];
                    blockCipher.left = leftOut;

                    // Unsigned shifts split each half into chars, high char first.
                    block[0] = (char) (leftOut >>> 16);
                    block[1] = (char) leftOut;
                    block[2] = (char) (rightOut >>> 16);
                    block[3] = (char) rightOut;

                    BlockCipher.permuteKeys(roundKeys);

                    int current = blockCipher.index;

                    output[current * 2] = block[0];
                    output[current * 2 + 1] = block[1];
                    output[current * 2 + 2] = block[2];
                    output[current * 2 + 3] = block[3];

                    // Advances the cipher to the next block.
                    try {
                        Object[] args = new Object[2];
                        args[1] = blockCipher;
                        args[0] = blockCipher;
                        Map methodCache = ReflectionCache.methodCache;
                        Object method = methodCache.get(-1707687609);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass(18 - Color.argb(0, 0, 0, 0), (char) View.getDefaultSize(0, 0),
                                    TextUtils.lastIndexOf("", '0', 0) + 583);
                            byte seed = (byte) 0;
                            byte seedNext = (byte) (seed + 1);
                            // Seeds 0, 1 and 0 again give decodeNameB a one-byte name.
                            method = owner.getMethod(decodeNameB(seed, seedNext, (byte) (seedNext - 1)), Object.class, Object.class);
                            methodCache.put(-1707687609, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                }
                // Reached only after every block completed.
                String result = new String(output, 0, length);
                stateA = (stateB + 89) % 128;
                objArr[0] = result;
                return;
            }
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
     * Same scheme as decodeNameA with other constants: 1 - 2 * seedB bytes, the first being 71 -
     * seedS and each later one adding keyBytes2 from position 4 + 4 * seedI. When keyBytes2 is
     * null the start value becomes end + pos instead. The loop returns right after writing index
     * end.
     */
    private static String decodeNameB(byte seedB, short seedS, int seedI) {

        byte[] bytes = keyBytes2;

        int pos = 4 + (seedI * 4);

        int acc = 71 - seedS;

        int span = seedB * 2;

        byte[] out = new byte[1 - span];

        int end = 0 - span;

        int idx;
        if (bytes == null) {

            acc = end + pos;

            pos++;

            idx = 0;
        } else {

            idx = 0;
        }
        while (true) {
            out[idx] = (byte) acc;

            if (idx == end) {

                return new String(out, 0);
            }
            idx++;

            acc += bytes[pos];

            pos++;
        }
    }

    /**
     * Hides ScaleAnimation.initKeyBytes and writes only this class's fields.
     */
    static void initKeyBytes() {
        keyBytes2 = new byte[]{};
        keyOffset2 = 72;
    }

    /**
     * ScaleAnimation's rethrow is private, so this class keeps its own copy of the same
     * unchecked-cast throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
