/*
 * Runs a page-indicator dot animation that moves between two colors while scaling a size between
 * targetSize and targetSize times scaleFactor, with a forward and a reverse track for each.
 * setScale stores the colors, size and factor and, when an animator exists and a value differs,
 * replaces its four PropertyValuesHolder tracks. createAnimator builds a 350 ms ValueAnimator
 * whose update callback reads the four animated ints back by property name, copies them into one
 * shared ScaleAnimationValue and passes it to the listener in pendingCollector. The property names
 * come from decodeString, which runs a 16-round pair transform through reflected methods cached in
 * ReflectionCache.methodCache.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import com.runtime.support.DecodeCursor;
import com.runtime.support.cache.ReflectionCache;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.type.ScaleAnimationValue;

import java.lang.reflect.Method;
import java.util.Map;

public class ScaleAnimation extends ColorAnimation {
    /**
     * Length of every animator built by newAnimator, in milliseconds.
     */
    private static final int ANIMATION_DURATION = 350;
    /**
     * Unscaled end of the scale track; createScaleHolder multiplies it by scaleFactor to get the
     * other end.
     */
    int targetSize;
    /**
     * One instance is reused for every frame, so a listener that keeps the reference sees its
     * fields change on later frames.
     */
    private ScaleAnimationValue animationValue = new ScaleAnimationValue();
    /**
     * Multiplier for targetSize; the int cast in createScaleHolder truncates toward zero, so 10 *
     * 0.75 gives 7.
     */
    float scaleFactor;

    /**
     * Static counters shared by all instances; every update goes through % 128, so they stay in
     * 0..127, and several methods branch on their parity.
     */
    private static int stateN;
    private static int stateO;

    /**
     * Counters stepped inside decodeString, separate from stateN and stateO.
     */
    private static int stateA;
    private static int stateL;

    static {
        // Fills keyBytes before the counters and the key characters used by decodeString are set.
        initKeyBytes();
        stateA = 0;
        stateL = 1;
        stateN = 0;
        stateO = 1;
        initKeyChars();
        // The results of these two platform calls are discarded.
        View.MeasureSpec.makeMeasureSpec(0, 0);
        KeyEvent.normalizeMetaState(0);
        // With stateN at 0 this leaves stateO at 7.
        stateO = (stateN + 7) % 128;
    }

    /**
     * Builds a string of 1 - 2 * seedB bytes: the first is 109 - 4 * seedS and each later one adds
     * the keyBytes entry after position 4 + seedS1. With seedB of 0 the array holds one byte and
     * the loop returns right after writing it, so keyBytes is never indexed. String(byte[], int)
     * puts its second argument in the high byte of every char, here 0.
     */
    private static String decodeNameA(byte seedB, short seedS, short seedS1) {

        byte[] bytes = keyBytes;

        int acc = 109 - (4 * seedS);

        int pos = 4 + seedS1;

        int span = seedB * 2;

        byte[] out = new byte[1 - span];

        int end = 0 - span;

        int idx;
        if (bytes == null) {

            acc = pos + end;

            idx = 0;
        } else {

            idx = 0;
        }

        while(true) {
            pos += 1;
            out[idx] = (byte) acc;

            int next = 1 + idx;

            // end is the last index of out, so checking after the write stops the loop exactly
            // when the array is full.
            if (idx == end) {

                return new String(out, 0);
            }

            acc += bytes[pos];

            idx = next;
        }

    }

    /**
     * Table that decodeNameA adds into its running value; initKeyBytes sets it to an empty array.
     */
    private static byte[] keyBytes;
    private static int keyOffset;
    /**
     * Key characters for decodeString: keyChar4 and keyChar2 enter the two mixing terms, keyChar3
     * and keyChar1 go to the reflected calls as round keys.
     */
    private static char keyChar1;
    private static char keyChar2;
    private static char keyChar3;
    private static char keyChar4;
    static void initKeyChars() {
        keyChar2 = '\ud793';
        keyChar1 = '\u9320';
        keyChar4 = '\ua464';
        keyChar3 = '\u3f61';
    }

    static void initKeyBytes() {
        keyBytes = new byte[]{};
        keyOffset = 233;
    }

    /**
     * Frames are later reported to whatever listener the inherited pendingCollector field holds.
     */
    public ScaleAnimation(@NonNull ValueController.UpdateListener listener) {
        super(listener);
    }

    @NonNull
    public final ScaleAnimation setScale(int converter, int size, int targetSize, float scaleFactor) {
        int nextState = stateN + 43;
        stateO = nextState % 128;

        if (nextState % 2 == 0) {

            throw null;
        }

        if (animator != null) {

            boolean changed = hasChanged(converter, size, targetSize, scaleFactor);

            if (changed) {

                stateN = (stateO + 21) % 128;

                this.fromColor = converter;

                this.toColor = size;

                this.targetSize = targetSize;

                this.scaleFactor = scaleFactor;

                // createScaleHolder reads targetSize and scaleFactor, so both must be assigned
                // before this array is built.
                PropertyValuesHolder[] holders = new PropertyValuesHolder[]{createColorHolder(false), createColorHolder(true), createScaleHolder(false), createScaleHolder(true)};

                ((ValueAnimator) animator).setValues(holders);
            }
        }

        return this;
    }

    @Override
    @NonNull
    public final Animator buildAnimator() {

        int nextState = stateO + 79;
        stateN = nextState % 128;

        if (nextState % 2 != 0) {

            ValueAnimator animator = createAnimator();
            int i = 25 / 0;
            return animator;
        }

        // Hands back a fresh animator from createAnimator.
        return createAnimator();
    }

    /**
     * Runs on every animator frame. Reads four Integer values by property name, copies them into
     * animationValue as color, colorReverse, radius and radiusReverse, then notifies the listener.
     * ValueAnimator.getAnimatedValue returns null for a name with no matching holder, so unboxing
     * would then throw NullPointerException.
     */
    private void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {

        stateO = (stateN + 45) % 128;

        // Gravity.getAbsoluteGravity of 0 is 0, so the requested length is 15; the names below
        // fold their platform calls into a constant the same way.
        int keyIndex = 15 - Gravity.getAbsoluteGravity(0, 0);

        String[] keyParts = new String[1];
        decodeString("", keyIndex, keyParts);
        String key = keyParts[0];

        int colorStart = ((Integer) valueAnimator.getAnimatedValue(key.intern())).intValue();

        // getCapsMode with no requested modes returns 0, giving a length of 23.
        int keyIndex2 = 23 + TextUtils.getCapsMode("", 0, 0);

        String[] keyParts2 = new String[1];
        decodeString("", keyIndex2, keyParts2);
        String key2 = keyParts2[0];

        int colorEnd = ((Integer) valueAnimator.getAnimatedValue(key2.intern())).intValue();

        // TextUtils.indexOf over an empty range finds nothing and returns -1, so the length is 16
        // - 1 = 15.
        int keyIndex3 = 16 + TextUtils.indexOf("", '0', 0, 0);

        String[] keyParts3 = new String[1];
        decodeString("", keyIndex3, keyParts3);
        String key3 = keyParts3[0];

        Object objValueStart = valueAnimator.getAnimatedValue(key3.intern());

        int valueStart = ((Integer) objValueStart)

                .intValue();

        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();

        // The sign of the global action key timeout is subtracted, so a positive timeout gives 24
        // - 1 = 23.
        int keyIndex4 = 24 - (globalActionKeyTimeout < 0 ? -1 : (globalActionKeyTimeout == 0 ? 0 : 1));

        String[] keyParts4 = new String[1];
        decodeString("", keyIndex4, keyParts4);
        String key4 = keyParts4[0];

        int valueEnd = ((Integer) valueAnimator.getAnimatedValue(key4.intern())).intValue();

        // animationValue is filled in place before any listener sees it.
        animationValue.setColor(colorStart);
        animationValue.setColorReverse(colorEnd);
        animationValue.setRadius(valueStart);
        animationValue.setRadiusReverse(valueEnd);

        ValueController.UpdateListener listener = pendingCollector;

        // Without a listener the values are still stored but nobody is told.
        if (listener != null) {

            int nextState = stateO + 1;
            stateN = nextState % 128;

            if (nextState % 2 != 0) {

                listener.onValueUpdated(animationValue);

                int i = 86 / 0;
            } else {

                listener.onValueUpdated(animationValue);
            }
        }
        stateN = (stateO + 103) % 128;
    }

    @NonNull
    @Override
    public final ValueAnimator createAnimator() {

        // The instance reaches newAnimator inside an array; newAnimator reads only the first
        // element and none of the numeric arguments.
        Object[] objects = new Object[]{this};

        Object animator = newAnimator(objects, -391901463, 391901463, System.identityHashCode(this));
        return (ValueAnimator) animator;
    }


    /**
     * Builds a ValueAnimator with no values of its own; tracks arrive when setScale calls
     * setValues. The update lambda captures the ScaleAnimation from objectArray[0], so the cast
     * throws ClassCastException for any other type.
     */
    public static Object newAnimator(Object[] objectArray, int selector, int check, int identityHash) {
        ScaleAnimation scaleAnimation = (ScaleAnimation) objectArray[0];

        ValueAnimator valueAnimator = new ValueAnimator();

        valueAnimator.setDuration(ANIMATION_DURATION);
        // Starts and ends slowly and is fastest in the middle of the 350 ms.
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> scaleAnimation.onAnimationUpdate(animation));

        stateO = (stateN + 27) % 128;

        return valueAnimator;
    }

    @NonNull
    protected PropertyValuesHolder createScaleHolder(boolean reverse) {

        int nextState = stateN + 89;
        stateO = nextState % 128;

        if (nextState % 2 == 0) {

            throw null;
        }

        String key;
        int endSize;
        int startSize;

        if (!reverse) {

            int keyIndex = 15 + TextUtils.indexOf("", "");

            String[] keyParts = new String[1];
            decodeString("", keyIndex, keyParts);
            key = keyParts[0].intern();

            endSize = targetSize;
            startSize = (int) (endSize * scaleFactor);
        } else {

            int keyIndex = 23 - KeyEvent.getDeadChar(0, 0);

            String[] keyParts = new String[1];
            decodeString("", keyIndex, keyParts);
            key = keyParts[0].intern();

            startSize = targetSize;
            endSize = (int) (startSize * scaleFactor);

            stateO = (stateN + 97) % 128;
        }
        // IntEvaluator interpolates linearly between the two ints and truncates the fraction.
        PropertyValuesHolder propertyValuesHolderOfInt = PropertyValuesHolder.ofInt(key, startSize, endSize);

        propertyValuesHolderOfInt.setEvaluator(new IntEvaluator());

        return propertyValuesHolderOfInt;
    }

    // Decodes an obfuscated string; each character pair goes through 16 reflected rounds.
    private static void decodeString(String str, int length, Object[] objArr) {
        try {
            char[] input = (char[]) (str != null ? str.toCharArray() : str);
            // pendingCollector on the cursor is the read position; a reflected call at the end of
            // each pair moves it, not this loop.
            DecodeCursor decodeCursor = new DecodeCursor();
            char[] output = new char[input.length];
            decodeCursor.pendingCollector = 0;
            char[] pair = new char[2];
            Class<Integer> intType = int.class;
            Throwable failure;
            decode:
            {
                while (decodeCursor.pendingCollector < input.length) {
                    int start = decodeCursor.pendingCollector;
                    pair[0] = input[start];
                    pair[1] = input[start + 1];

                    stateL = (stateA + 95) % 128;

                    // sum drops by 40503 each round, so after 16 rounds it reaches 58224 - 16 *
                    // 40503 = -589824.
                    int sum = 58224;

                    for (int round = 0; round < 16; round++) {

                        stateA = (stateL + 111) % 128;

                        char second = pair[1];
                        char first = pair[0];
                        // By operator precedence this is (first + sum) ^ ((first << 4) + k), where
                        // k is the low 16 bits of keyChar4 XORed with the long constant.
                        int mixed = first + sum ^ (first << 4) + (char) (int) (keyChar4 ^ 0xa6b177bc10828712L);
                        int shifted = first >>> 5;
                        char roundKey = keyChar3;
                        Object[] args;
                        Map methodCache;
                        Object method;
                        try {
                            args = new Object[4];
                            args[3] = (int) roundKey;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) second;
                            methodCache = ReflectionCache.methodCache;
                            // The resolved Method is cached under a fixed key, so class resolution
                            // and getMethod run only when the cache misses.
                            method = methodCache.get(-638041110);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        char decoded;
                        try {
                            if (method == null) {
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ReflectionCache.resolveClass(
                                        (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 17,
                                        (char) (ImageFormat.getBitsPerPixel(0) + 1),
                                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 17))
                                        .getMethod("", intType, intType, intType, intType);
                                methodCache.put(-638041110, method);
                            }
                            // The reflected static method takes four ints and returns a Character
                            // that becomes the new second char of the pair.
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        pair[1] = decoded;

                        // The second half mixes the freshly produced char into the first one with
                        // keyChar2 and keyChar1, mirroring the first half.
                        char firstAgain = pair[0];
                        int mixed2 = decoded + sum ^ (decoded << 4) + (char) (int) (keyChar2 ^ 0xa6b177bc10828712L);
                        int shifted2 = decoded >>> 5;
                        char roundKey2 = keyChar1;
                        char decoded2;
                        try {
                            Object[] args2 = new Object[4];
                            args2[3] = (int) roundKey2;
                            args2[2] = shifted2;
                            args2[1] = mixed2;
                            args2[0] = (int) firstAgain;
                            Object method2 = methodCache.get(-638041110);
                            if (method2 == null) {
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                method2 = ((Class) ReflectionCache.resolveClass(
                                        18 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                        (char) TextUtils.indexOf("", "", 0, 0),
                                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 17))
                                        .getMethod("", intType, intType, intType, intType);
                                methodCache.put(-638041110, method2);
                            }
                            decoded2 = (Character) ((Method) method2).invoke(null, args2);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        pair[0] = decoded2;

                        sum -= 40503;
                    }
                    // Both chars are written at the cursor position before the cursor moves on.
                    int offset = decodeCursor.pendingCollector;

                    output[offset] = pair[0];
                    output[offset + 1] = pair[1];

                    // Advances the cursor to the next character pair.
                    try {
                        Object[] args = new Object[2];
                        args[1] = decodeCursor;
                        args[0] = decodeCursor;
                        Map methodCache = ReflectionCache.methodCache;
                        Object method = methodCache.get(1933128352);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((KeyEvent.getMaxKeyCode() >> 16) + 19,
                                    (char) (ViewConfiguration.getJumpTapTimeout() >> 16), Color.argb(0, 0, 0, 0) + 1190);
                            byte seed = (byte) 0;
                            byte seedCopy = (byte) seed;
                            // Seeds 0, 0 and -1 give decodeNameA a one-byte name without indexing
                            // keyBytes.
                            method = owner.getMethod(decodeNameA(seed, seedCopy, (byte) (seedCopy - 1)), Object.class, Object.class);
                            methodCache.put(1933128352, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }

                    stateL = (stateA + 21) % 128;
                }
                // Reached only when every pair went through without a failure; the first length
                // chars of the buffer become the result.
                objArr[0] = new String(output, 0, length);
                return;
            }
            // Method.invoke wraps exceptions from the target in InvocationTargetException, so its
            // cause is thrown when present and the caller sees the underlying exception.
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
     * Returns true at the first of fromColor, toColor, targetSize and scaleFactor that differs
     * from its argument, and false only when all four match. The float test uses !=, so a NaN
     * scaleFactor always counts as changed, while 0.0f and -0.0f count as equal.
     */
    private boolean hasChanged(int converter, int size, int targetSize, float scaleFactor) {

        int state = stateN;

        int nextState = state + 121;
        int reduced = nextState % 128;
        stateO = reduced;

        if (nextState % 2 == 0) {

            int currentConverter = this.fromColor;

            int i5 = 39 / 0;

            if (currentConverter != converter) {

                return true;
            }
        } else if (this.fromColor != converter) {

            return true;
        }

        if (this.toColor != size) {

            state += 27;
            stateO = state % 128;

            return true;
        }

        if (this.targetSize != targetSize) {

            reduced += 19;
            stateN = reduced % 128;

            return true;
        }

        if (this.scaleFactor != scaleFactor) {

            return true;
        }

        reduced += 69;
        stateN = reduced % 128;

        if (reduced % 2 != 0) {

            throw null;
        }
        return false;
    }

    /**
     * The unchecked cast to the inferred T lets any Throwable, checked or not, leave a method that
     * declares none. It never returns; the RuntimeException return type only lets callers write
     * throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
