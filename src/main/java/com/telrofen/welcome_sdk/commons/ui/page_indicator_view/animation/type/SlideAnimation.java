/*
 * Drives a sliding indicator animation. create builds a 350 ms ValueAnimator with
 * accelerate-decelerate easing whose update listener calls onAnimationUpdate. updateRange installs
 * an integer PropertyValuesHolder running from startValue to endValue, and progress seeks that
 * animator to a fraction of its duration. On each frame the current integer becomes the coordinate
 * of one reused SlideAnimationValue, which is passed to pendingCollector. The property name comes
 * from decryptString both when the holder is built and when the value is read back, and
 * updateRange and progress do nothing until the inherited animator field is non-null.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.guard.cipher.DecodeState3;
import com.guard.cipher.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.type.SlideAnimationValue;

import java.lang.reflect.Method;
import java.util.Map;

public class SlideAnimation extends BaseAnimation {

    /**
     * Parity counter used only inside decryptString to choose between equivalent decoding
     * branches; it is rewritten modulo 128 on each loop pass.
     */
    private static int stateIndexA;
    private static int stateIndexB = 1;
    /**
     * Shared bookkeeping counter. Almost every method reassigns it and stateFlagB modulo 128, so
     * both stay in the range 0..127, and their parity selects between code paths.
     */
    private static int stateFlagA = 1;
    /**
     * Character table read by decryptString. Each entry is first mapped through a reflectively
     * loaded method, and the mapped array is then indexed as a grid whose row width is the mapped
     * keyChar.
     */
    private static char[] encodedChars;
    private static char keyChar;
    private static int stateFlagB;
    /**
     * Last range installed by updateRange, with -1 as the value before any range is set.
     * isRangeChanged compares against these fields to avoid rebuilding the holder when the same
     * range is requested again.
     */
    private int startValue = -1;
    private int endValue = -1;
    /**
     * A single instance is reused for every frame, so listeners receive the same object each time,
     * with only its coordinate changed.
     */
    private SlideAnimationValue value = new SlideAnimationValue();

    static {
        // Must run before any decryptString call, because decoding reads encodedChars and keyChar,
        // which only initConstants assigns.
        initConstants();
        ViewConfiguration.getDoubleTapTimeout();
        android.os.Process.getGidForName("");
        int step = stateFlagA + 15;
        stateFlagB = step % 128;
        if (step % 2 != 0) {
            int unused = 33 / 0;
        }
    }

    /**
     * Routes to create and ignores initKey, seqKey and hash. args[0] must be the SlideAnimation
     * whose onAnimationUpdate the new animator will call, or create fails on the cast.
     */
    public static Object dispatch(Object[] args, int initKey, int seqKey, int hash) {
        return create(args);
    }

    @Override
    @NonNull
    public final Animator createAnimator() {
        // Passes this instance in a one-element array so the static create can attach the update
        // listener to it.
        stateFlagA = (stateFlagB + 77) % 128;
        ValueAnimator animator = (ValueAnimator) dispatch(new Object[]{this}, -374387990, 374387990,
                System.identityHashCode(this));
        int step = stateFlagA + 99;
        stateFlagB = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return animator;
    }

    @Override
    public final BaseAnimation progress(float progress) {
        stateFlagA = (stateFlagB + 41) % 128;
        SlideAnimation animation = seekTime(progress);
        int step = stateFlagB + 17;
        stateFlagA = step % 128;
        if (step % 2 == 0) {
            int unused = 48 / 0;
        }
        return animation;
    }

    public SlideAnimation(@NonNull ValueController.UpdateListener listener) {
        super(listener);
    }

    /**
     * Builds a fresh ValueAnimator but sets no values. Until updateRange supplies a
     * PropertyValuesHolder, getValues stays empty and seekTime skips seeking. The listener
     * captures self, so each frame calls that instance's onAnimationUpdate.
     */
    private static Object create(Object[] rawArgs) {
        SlideAnimation self = (SlideAnimation) rawArgs[0];
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(350L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(updatedAnimator -> self.onAnimationUpdate(updatedAnimator));
        int step = stateFlagB + 33;
        stateFlagA = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return animator;
    }

    /**
     * Converts a progress fraction into a play time and applies it. For example, with
     * animationDuration 350 and progress 0.5 the odd-parity branch computes (long)(0.5 * 350) =
     * 175, and setCurrentPlayTime(175) places the animator halfway. It returns early when there is
     * no animator or no values, so calling progress before updateRange is harmless.
     */
    private SlideAnimation seekTime(float progress) {
        int flag = stateFlagB;
        int step = flag + 83;
        stateFlagA = step % 128;
        if (step % 2 == 0) {
            Animator current = this.animator;
            int unused = 25 / 0;
            if (current == null) {
                stateFlagB = (stateFlagA + 41) % 128;
                return this;
            }
        } else if (this.animator == null) {
            stateFlagB = (stateFlagA + 41) % 128;
            return this;
        }
        flag += 67;
        stateFlagA = flag % 128;
        long time;
        if (flag % 2 == 0) {
            time = (long) (progress / animationDuration);
            if (((ValueAnimator) this.animator).getValues() == null) {
                stateFlagB = (stateFlagA + 41) % 128;
                return this;
            }
        } else {
            // The cast to long truncates toward zero, so 0.999 * 350 = 349.65 gives 349 ms, not
            // 350.
            time = (long) (progress * animationDuration);
            if (((ValueAnimator) this.animator).getValues() == null) {
                stateFlagB = (stateFlagA + 41) % 128;
                return this;
            }
        }
        // Seeking only when at least one holder exists keeps setCurrentPlayTime from running on an
        // animator without a range.
        if (((ValueAnimator) this.animator).getValues().length > 0) {
            stateFlagA = (stateFlagB + 99) % 128;
            ((ValueAnimator) this.animator).setCurrentPlayTime(time);
        }
        stateFlagB = (stateFlagA + 41) % 128;
        return this;
    }

    @NonNull
    public final SlideAnimation updateRange(int startValue, int endValue) {
        if (animator != null) {
            int step = stateFlagB + 17;
            stateFlagA = step % 128;
            if (step % 2 == 0) {
                boolean changed = isRangeChanged(startValue, endValue);
                int unused = 94 / 0;
                if (!changed) {
                    return this;
                }
            } else if (!isRangeChanged(startValue, endValue)) {
                return this;
            }
            // Stores the fields before createPositionHolder runs, because the holder reads
            // startValue and endValue from these fields rather than from the parameters.
            this.startValue = startValue;
            this.endValue = endValue;
            // setValues replaces any earlier holder. Because the array holds only this one, the
            // animator animates just the decoded property name.
            PropertyValuesHolder[] holders = {createPositionHolder()};
            ((ValueAnimator) animator).setValues(holders);
            stateFlagB = (stateFlagA + 75) % 128;
        }
        return this;
    }

    /**
     * Creates an int holder from startValue to endValue under a name decoded at run time. intern
     * makes every decoded copy the same String instance as the lookup key in onAnimationUpdate.
     * IntEvaluator interpolates linearly, so a range 0..100 at fraction 0.25 yields 25, before the
     * interpolator shapes the fraction.
     */
    private PropertyValuesHolder createPositionHolder() {
        byte offset = (byte) (KeyEvent.normalizeMetaState(0) + 6);
        int length = 20 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        Object[] out = new Object[1];
        decryptString("", offset, length, out);
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(((String) out[0]).intern(), startValue, endValue);
        holder.setEvaluator(new IntEvaluator());
        stateFlagA = (stateFlagB + 67) % 128;
        return holder;
    }

    /**
     * Reads the frame's interpolated integer by property name, so the name decoded here must match
     * the one in createPositionHolder. Otherwise getAnimatedValue returns null and the Integer
     * unboxing throws.
     */
    private void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        byte offset = (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 6);
        int length = 20 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        Object[] out = new Object[1];
        decryptString("", offset, length, out);
        int coordinate = ((Integer) valueAnimator.getAnimatedValue(((String) out[0]).intern())).intValue();
        value.setCoordinate(coordinate);
        // Copied into a local so the null check and the call use the same reference. With no
        // listener the coordinate is still updated but nobody is notified.
        ValueController.UpdateListener listener = this.pendingCollector;
        if (listener != null) {
            listener.onValueUpdated(value);
            stateFlagB = (stateFlagA + 25) % 128;
        }
        stateFlagB = (stateFlagA + 59) % 128;
    }

    /**
     * Compares the requested pair against the stored one. A differing end returns true and an
     * identical pair returns false. A differing start returns a result decided by the parity of
     * stateFlagA + 85.
     */
    private boolean isRangeChanged(int startValue, int endValue) {
        if (this.startValue != startValue) {
            int step = stateFlagA + 85;
            stateFlagB = step % 128;
            return step % 2 == 0;
        }
        if (this.endValue != endValue) {
            stateFlagA = (stateFlagB + 55) % 128;
            return true;
        }
        return false;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decryptString(String prefix, byte offset, int length, Object[] out) {
        try {
            // base holds the characters decoded in pairs. length and offset are supplied by the
            // caller rather than taken from prefix.
            char[] base = prefix != null ? prefix.toCharArray() : null;
            DecodeState3 state = new DecodeState3();
            // The table is copied into a new array as it is mapped, so encodedChars itself is
            // never changed and every call redoes the mapping.
            char[] table = encodedChars;
            Class<Integer> intType = int.class;
            Throwable failure;
            decode: {
                if (table != null) {
                    int n = table.length;
                    char[] dec = new char[n];
                    int i = 0;
                    // The odd-parity branch continues without incrementing i, so that path
                    // rewrites the same slot until the parity flips. The other path advances i by
                    // one.
                    while (i < n) {
                        int temp = stateIndexB + 105;
                        stateIndexA = temp % 128;
                        if (temp % 2 != 0) {
                            char ch = table[i];
                            char decoded;
                            try {
                                Object[] args = {(int) ch};
                                Map cache = ReflectionCache.methodCache;
                                // Reflective methods are cached in ReflectionCache.methodCache by
                                // integer key, so the class lookup and getMethod run only on the
                                // first call that misses. All three lookups here share the key
                                // -1930102742 and therefore resolve to the same cached Method.
                                Object m = cache.get(-1930102742);
                                if (m == null) {
                                    int classKey = 16 - TextUtils.indexOf("", "", 0);
                                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    m = ((Class) ReflectionCache.endpoint(classKey,
                                            (char) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 49989),
                                            View.combineMeasuredStates(0, 0) + 135)).getMethod("", intType);
                                    cache.put(-1930102742, m);
                                }
                                decoded = (Character) ((Method) m).invoke(null, args);
                            } catch (Throwable tx) {
                                failure = tx;
                                break decode;
                            }
                            dec[i] = decoded;
                            continue;
                        }
                        char ch = table[i];
                        char decoded;
                        try {
                            Object[] args = {(int) ch};
                            Map cache = ReflectionCache.methodCache;
                            Object m = cache.get(-1930102742);
                            if (m == null) {
                                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                m = ((Class) ReflectionCache.endpoint((actionKeyTimeout < 0L ? -1
                                        : actionKeyTimeout == 0L ? 0 : 1) + 15,
                                        (char) (49990 - View.MeasureSpec.getMode(0)),
                                        135 - ExpandableListView.getPackedPositionGroup(0L))).getMethod("", intType);
                                cache.put(-1930102742, m);
                            }
                            decoded = (Character) ((Method) m).invoke(null, args);
                        } catch (Throwable tx) {
                            failure = tx;
                            break decode;
                        }
                        dec[i] = decoded;
                        i++;
                    }
                    table = dec;
                }
                char key;
                try {
                    Object[] args = {(int) keyChar};
                    Map cache = ReflectionCache.methodCache;
                    Object m = cache.get(-1930102742);
                    if (m == null) {
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        float maxVolume = AudioTrack.getMaxVolume();
                        long threadTime2 = SystemClock.currentThreadTimeMillis();
                        m = ((Class) ReflectionCache.endpoint(17
                                - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                (char) (49991 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                136 - (threadTime2 < -1L ? -1 : threadTime2 == -1L ? 0 : 1)))
                                .getMethod("", intType);
                        cache.put(-1930102742, m);
                    }
                    // The mapped keyChar becomes the grid width key: a table index is row * key +
                    // column.
                    key = (Character) ((Method) m).invoke(null, args);
                } catch (Throwable tx) {
                    failure = tx;
                    break decode;
                }
                char[] res = new char[length];
                int blocks;
                // An odd length leaves one unpaired last character, which is decoded alone by
                // subtracting offset. blocks then covers only the even-sized prefix walked in
                // pairs.
                if (length % 2 != 0) {
                    blocks = length - 1;
                    res[blocks] = (char) (base[blocks] - offset);
                } else {
                    blocks = length;
                }
                // With blocks of 0 or 1 there is no pair to walk, and only the single-character
                // step and the final XOR apply.
                if (blocks > 1) {
                    state.index = 0;
                    while (true) {
                        int i = state.index;
                        if (i >= blocks) {
                            break;
                        }
                        char a = base[i];
                        state.current = a;
                        char b = base[i + 1];
                        state.second = b;
                        // A pair of identical characters is not looked up in the table. Each
                        // character is shifted down by offset and the index is advanced one extra
                        // step here, plus the shared += 2 below.
                        if (a == b) {
                            int temp = stateIndexA + 73;
                            stateIndexB = temp % 128;
                            if (temp % 2 == 0) {
                                res[i] = (char) (a >> offset);
                                res[i] = (char) (b / offset);
                            } else {
                                res[i] = (char) (a - offset);
                                i++;
                                res[i] = (char) (b - offset);
                            }
                        } else {
                            Map cache;
                            int idxA;
                            try {
                                // The external method receives the same DecodeState3 several times
                                // together with key. Besides returning an index, it is expected to
                                // fill state.first, state.last, state.offset and state.nextState,
                                // which the branches below read.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) key;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) key;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) key;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) key;
                                args[1] = state;
                                args[0] = state;
                                cache = ReflectionCache.methodCache;
                                Object m = cache.get(-731968015);
                                if (m == null) {
                                    long uptime = SystemClock.uptimeMillis();
                                    int classKey = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 16;
                                    char classChar = (char) (View.resolveSize(0, 0) + 49495);
                                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                    Class cls = (Class) ReflectionCache.endpoint(classKey, classChar,
                                            (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)
                                            + 50);
                                    Class[] paramTypes = new Class[13];
                                    paramTypes[0] = Object.class;
                                    paramTypes[1] = Object.class;
                                    paramTypes[2] = intType;
                                    paramTypes[3] = Object.class;
                                    paramTypes[4] = Object.class;
                                    paramTypes[5] = intType;
                                    paramTypes[6] = Object.class;
                                    paramTypes[7] = Object.class;
                                    paramTypes[8] = intType;
                                    paramTypes[9] = Object.class;
                                    paramTypes[10] = Object.class;
                                    paramTypes[11] = intType;
                                    paramTypes[12] = Object.class;
                                    m = cls.getMethod("", paramTypes);
                                    cache.put(-731968015, m);
                                }
                                idxA = (Integer) ((Method) m).invoke(null, args);
                            } catch (Throwable tx) {
                                failure = tx;
                                break decode;
                            }
                            int nextState = state.nextState;
                            // When the returned index equals state.nextState, a second external
                            // call supplies the first table index, and the second index is built
                            // from state.last as the row and state.nextState as the column.
                            if (idxA == nextState) {
                                int idxAV;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) key;
                                    args[8] = state;
                                    args[7] = (int) key;
                                    args[6] = (int) key;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) key;
                                    args[2] = (int) key;
                                    args[1] = state;
                                    args[0] = state;
                                    Object m = cache.get(494649780);
                                    if (m == null) {
                                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        Class cls = (Class) ReflectionCache.endpoint((fraction > 0.0F ? 1
                                                : fraction == 0.0F ? 0 : -1) + 16,
                                                (char) (36655 - Gravity.getAbsoluteGravity(0, 0)),
                                                View.combineMeasuredStates(0, 0) + 34);
                                        Class[] paramTypes = new Class[11];
                                        paramTypes[0] = Object.class;
                                        paramTypes[1] = Object.class;
                                        paramTypes[2] = intType;
                                        paramTypes[3] = intType;
                                        paramTypes[4] = Object.class;
                                        paramTypes[5] = Object.class;
                                        paramTypes[6] = intType;
                                        paramTypes[7] = intType;
                                        paramTypes[8] = Object.class;
                                        paramTypes[9] = intType;
                                        paramTypes[10] = Object.class;
                                        m = cls.getMethod("", paramTypes);
                                        cache.put(494649780, m);
                                    }
                                    idxAV = (Integer) ((Method) m).invoke(null, args);
                                } catch (Throwable tx) {
                                    failure = tx;
                                    break decode;
                                }
                                int idxBV = state.last * key + state.nextState;
                                int baseIndex = state.index;
                                res[baseIndex] = table[idxAV];
                                res[baseIndex + 1] = table[idxBV];
                            } else {
                                int valA = state.first;
                                int valB = state.last;
                                // When both characters share a row, each column moves back one
                                // position with wraparound: with key 5 and column 0, (0 + 5 - 1) %
                                // 5 = 4, the last column. The shifted columns are written back
                                // into state.
                                if (valA == valB) {
                                    int offA = state.offset = (state.offset + key - 1) % key;
                                    int nextB = state.nextState = (nextState + key - 1) % key;
                                    int index2 = state.index;
                                    res[index2] = table[valA * key + offA];
                                    res[index2 + 1] = table[valB * key + nextB];
                                } else {
                                    int idx1 = valB * key + state.offset;
                                    int baseIndex2 = state.index;
                                    res[baseIndex2] = table[valA * key + nextState];
                                    res[baseIndex2 + 1] = table[idx1];
                                }
                            }
                        }
                        // Each pass consumes two characters, so blocks must be even, which the
                        // odd-length step above ensures.
                        state.index += 2;
                    }
                }
                // Each output character, including the unpaired last one, is XORed with the
                // constant 0x359a as the final step before the String is built.
                for (int i = 0; i < length; i++) {
                    res[i] ^= 0x359a;
                }
                out[0] = new String(res);
                return;
            }
            // Rethrows the underlying exception when a reflective call wrapped one, so callers see
            // the original type instead of the reflection wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable tx) {
            // rethrow lets checked Throwables leave a method without declaring them, so
            // decryptString's signature has no throws clause.
            throw rethrow(tx);
        }
    }

    /**
     * Resets both decoding inputs. The static initializer calls it first, and a later call would
     * overwrite the values that decryptString reads.
     */
    static void initConstants() {
        encodedChars = new char[]{};
        keyChar = '\u52b5';
    }

    @NonNull
    private ValueAnimator buildAnimator() {
        // Builds an animator the same way as createAnimator but leaves the parity counters
        // unchanged.
        return (ValueAnimator) dispatch(new Object[]{this}, -374387990, 374387990, System.identityHashCode(this));
    }

    /**
     * The unchecked cast to T is erased at run time, so the original Throwable is thrown
     * unchanged. The RuntimeException return type is never produced and only lets callers write
     * throw rethrow(tx) so the compiler sees the path ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
