/*
 * Drives the fill transition of a page indicator, animating color, radius and stroke together over
 * one ValueAnimator. setParams stores the new colors, radius and stroke and installs six value
 * holders on the inherited animator. Each is a forward/reverse pair, built by createColorHolder,
 * createRadiusHolder and createStrokeHolder. On every frame onAnimationUpdate reads the six
 * animated values back by name, copies them into one shared FillAnimationValue and hands it to the
 * pending collector. Holder property names come from decode, which rebuilds a string from
 * encodedChars through helper methods looked up by reflection and cached in ReflectionCache.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.protection.reflect.DecodeTables.ReflectionCache;
import com.protection.reflect.IntHolder;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.type.FillAnimationValue;

import java.lang.reflect.Method;
import java.util.Map;

/*
 * Animates the 'fill' transition between indicator positions: color, radius and stroke.
 */
public class FillAnimation extends ColorAnimation {

    private static byte[] methodNameData;
    private static int methodNameSeed;
    private static char[] encodedChars;

    /**
     * One value object reused for every frame, so a listener that keeps a reference sees it change
     * on the next update rather than getting a snapshot.
     */
    private FillAnimationValue animationValue;
    /**
     * Last radius and stroke accepted by setParams; both start at 0 and are compared in hasChanged
     * to skip redundant holder rebuilds.
     */
    private int radius;
    private int stroke;

    static {
        initMethodNameData();
        initEncodedChars();
    }

    /**
     * Ignores selector, check and identity: it casts args[0] to FillAnimation and returns a new
     * animator from createAnimator, so a non-FillAnimation first argument fails with
     * ClassCastException.
     */
    public static Object invokeCreateAnimator(Object[] args, int selector, int check, int identity) {
        ColorAnimation animation = (FillAnimation) args[0];
        return animation.createAnimator();
    }

    /**
     * The listener goes to the parent constructor; the shared value object is created here so
     * onAnimationUpdate never sees it null.
     */
    public FillAnimation(@NonNull ValueController.UpdateListener listener) {
        super(listener);
        this.animationValue = new FillAnimationValue();
    }

    /*
     * Creates the animator with its duration, interpolator and update listener.
     */
    @Override
    @NonNull
    public final ValueAnimator createAnimator() {
        // No values are set here; the animator has no property holders until setParams runs with
        // the inherited animator field non-null.
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(350L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Every frame is routed to onAnimationUpdate, which expects all six named holders from
        // setParams to be present.
        animator.addUpdateListener(this::onAnimationUpdate);
        return animator;
    }

    @NonNull
    public final FillAnimation setParams(int fromColor, int toColor, int radius, int stroke) {
        // Fields are stored only inside this branch, so a call made while animator is null records
        // nothing, and a later call with the same values still counts as a change.
        if (animator != null && hasChanged(fromColor, toColor, radius, stroke)) {
            this.fromColor = fromColor;
            this.toColor = toColor;
            this.radius = radius;
            this.stroke = stroke;

            // Six holders form three forward/reverse pairs, so one animator drives the outgoing
            // and incoming indicator at once; the reverse flag picks the mirrored direction in
            // each builder.
            PropertyValuesHolder colorHolder = createColorHolder(false);
            PropertyValuesHolder colorReverseHolder = createColorHolder(true);
            PropertyValuesHolder firstRadiusHolder = createRadiusHolder(false);
            PropertyValuesHolder secondRadiusHolder = createRadiusHolder(true);
            PropertyValuesHolder firstStrokeHolder = createStrokeHolder(false);
            PropertyValuesHolder secondStrokeHolder = createStrokeHolder(true);

            ((ValueAnimator) animator).setValues(colorHolder, colorReverseHolder, firstRadiusHolder,
                    secondRadiusHolder, firstStrokeHolder, secondStrokeHolder);
        }
        return this;
    }

    /*
     * Creates and returns radius values holder.
     */
    @NonNull
    private PropertyValuesHolder createRadiusHolder(boolean isReverse) {
        String value;
        int firstValue;
        int secondValue;
        // Reverse grows from half the radius back to the full radius; forward shrinks the other
        // way.
        if (isReverse) {
            int[] params = {};
            Object[] decoded = new Object[1];
            decode(params, true, null, decoded);
            value = ((String) decoded[0]).intern();
            secondValue = radius;
            // Integer halving rounds down: radius 10 gives 5 to 10, radius 7 gives 3 to 7.
            firstValue = secondValue / 2;
        } else {
            int[] params = {};
            Object[] decoded = new Object[1];
            decode(params, false, "", decoded);
            value = ((String) decoded[0]).intern();
            firstValue = radius;
            // For radius 10 the forward holder runs 10 to 5, the mirror of the reverse holder.
            secondValue = firstValue / 2;
        }
        // The decoded string is the property name that onAnimationUpdate later passes to
        // getAnimatedValue, so both sides must produce identical names.
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(value, firstValue, secondValue);
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

    /*
     * Creates and returns stroke values holder.
     */
    @NonNull
    private PropertyValuesHolder createStrokeHolder(boolean isReverse) {
        String value;
        int firstValue = 0;
        int secondValue;

        // Forward stroke grows from 0 to the current radius; reverse falls from the radius to 0,
        // e.g. radius 8 gives 0 to 8 and 8 to 0.
        if (!isReverse) {
            int[] params = {};
            Object[] decoded = new Object[1];
            decode(params, true, "", decoded);
            value = ((String) decoded[0]).intern();
            secondValue = radius;
        } else {
            int[] params = {};
            Object[] decoded = new Object[1];
            decode(params, false, "", decoded);
            value = ((String) decoded[0]).intern();
            firstValue = radius;
            secondValue = 0;
        }
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(value, firstValue, secondValue);
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

    /*
     * Listens for ValueAnimator updates (for each key-frame), prepares AnimationValue object with
     * all updated data (color, radius, stroke) and notifies local listener about it.
     */
    private void onAnimationUpdate(@NonNull ValueAnimator animation) {
        int[] firstParams = {};
        Object[] firstName = new Object[1];
        decode(firstParams, false, "", firstName);
        // getAnimatedValue is unboxed straight to int, so each decoded name must match a holder
        // installed by setParams or the unboxing of a missing value fails.
        int color = (Integer) animation.getAnimatedValue(((String) firstName[0]).intern());

        int[] secondParams = {};
        Object[] secondName = new Object[1];
        decode(secondParams, true, "", secondName);
        int colorReverse = (Integer) animation.getAnimatedValue(((String) secondName[0]).intern());

        int[] thirdParams = {};
        Object[] thirdName = new Object[1];
        decode(thirdParams, false, "", thirdName);
        int radius = (Integer) animation.getAnimatedValue(((String) thirdName[0]).intern());

        int[] fourthParams = {};
        Object[] fourthName = new Object[1];
        decode(fourthParams, true, null, fourthName);
        int radiusReverse = (Integer) animation.getAnimatedValue(((String) fourthName[0]).intern());

        int[] fifthParams = {};
        Object[] fifthName = new Object[1];
        decode(fifthParams, true, "", fifthName);
        int stroke = (Integer) animation.getAnimatedValue(((String) fifthName[0]).intern());

        int[] sixthParams = {};
        Object[] sixthName = new Object[1];
        decode(sixthParams, false, "", sixthName);
        int strokeReverse = (Integer) animation.getAnimatedValue(((String) sixthName[0]).intern());

        // All six values are written before notifying, so the collector always gets one consistent
        // frame.
        animationValue.setColor(color);
        animationValue.setColorReverse(colorReverse);
        animationValue.setRadius(radius);
        animationValue.setRadiusReverse(radiusReverse);
        animationValue.setStroke(stroke);
        animationValue.setStrokeReverse(strokeReverse);

        // With no pending collector the frame is computed and dropped.
        if (pendingCollector != null) {
            pendingCollector.onValueUpdated(animationValue);
        }
    }

    /*
     * Checks if new set of fill params are effectively different from old ones.
     * This check helps to avoid useless data updates.
     */
    private boolean hasChanged(int fromColor, int toColor, int radius, int stroke) {
        // Returns true at the first field that differs, checking colors before radius and stroke;
        // false only when all four match the stored values.
        if (this.fromColor != fromColor) {
            return true;
        }
        if (this.toColor != toColor) {
            return true;
        }
        if (this.radius != radius) {
            return true;
        }
        if (this.stroke != stroke) {
            return true;
        }
        return false;
    }

    /*
     * Decodes a string from the encoded character table and stores it in out[0].
     */
    private static void decode(int[] params, boolean reverse, String flags, Object[] out) {
        try {
            // A null flags argument skips the byte conversion and the per-position transform
            // below; a non-null one becomes the array whose bytes choose the helper for each
            // position.
            Object flagData = flags;
            if (flags != null) {
                flagData = flags.getBytes("");
            }
            byte[] flagBytes = (byte[]) flagData;
            IntHolder index = new IntHolder();
            // params holds four ints in order: start offset into the table, result length, shift
            // subtracted from each char, and rotation count.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = FillAnimation.encodedChars;
            Class<Integer> intType = int.class;
            Throwable failure;
            decoding: {
                if (table != null) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    // Every table char is first mapped through a one-argument helper, building a
                    // fresh table, so encodedChars itself is never modified.
                    for (int k = 0; k < tableLength; k++) {
                        char encoded = table[k];
                        char decodedChar;
                        try {
                            Object[] args = {(int) encoded};
                            Map cache = ReflectionCache.cache;
                            // The helper Method is looked up once and cached under a fixed integer
                            // key, so later calls skip the class load and getMethod.
                            Object method = cache.get(-779255673);
                            if (method == null) {
                                Class helper = (Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionGroup(0L) + 20,
                                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        Drawable.resolveOpacity(0, 0) + 836);
                                byte zero = (byte) 0;
                                method = helper.getMethod(buildMethodName(zero, (byte) (zero | 7), (byte) -1), intType);
                                cache.put(-779255673, method);
                            }
                            // A static helper invoked with a null receiver; any failure, including
                            // an InvocationTargetException, leaves the labeled block through
                            // failure.
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                        decodedTable[k] = decodedChar;
                    }
                    table = decodedTable;
                }
                // Copies length chars starting at offset; offset plus length must lie within the
                // table or arraycopy throws.
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (flagBytes != null) {
                    char[] result = new char[length];
                    index.value = 0;
                    char previous = '\0';
                    // The body never increments index.value itself; the helper invoked at the end
                    // of each pass receives the IntHolder and is relied on to advance it.
                    while (true) {
                        int position = index.value;
                        if (position >= length) {
                            chars = result;
                            break;
                        }
                        // A flag byte of 1 selects one two-argument helper and any other value
                        // selects a second one; both get the current char and the previous output
                        // char.
                        if (flagBytes[position] == 1) {
                            char current = chars[position];
                            char decodedChar;
                            try {
                                Object[] args = new Object[2];
                                // The previous output char is passed in, so each output depends on
                                // the one before, starting from a zero char at position 0.
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.cache;
                                Object method = cache.get(1344417955);
                                if (method == null) {
                                    Class helper = (Class) ReflectionCache.loadClass(18 - TextUtils.indexOf("", '0', 0, 0), (char) Color.red(0),
                                            View.MeasureSpec.getSize(0) + 206);
                                    byte dataLength = (byte) methodNameData.length;
                                    method = helper.getMethod(buildMethodName((byte) 0, dataLength, (byte) (dataLength - 5)), intType, intType);
                                    cache.put(1344417955, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            result[position] = decodedChar;
                        } else {
                            char current = chars[position];
                            char decodedChar;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.cache;
                                Object method = cache.get(177184505);
                                if (method == null) {
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    Class helper = (Class) ReflectionCache.loadClass((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)
                                            + 17,
                                            (char) ((currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                                            564 - TextUtils.getOffsetBefore("", 0));
                                    byte zero = (byte) 0;
                                    byte start = (byte) zero;
                                    method = helper.getMethod(buildMethodName(zero, start, (byte) (start - 1)), intType, intType);
                                    cache.put(177184505, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            result[position] = decodedChar;
                        }
                        // Reads the char just produced, which becomes the chaining input for the
                        // next position.
                        previous = result[index.value];
                        // The same IntHolder is passed as both arguments to a helper cached under
                        // its own key; this call is what moves the loop toward length.
                        try {
                            Object[] args = new Object[2];
                            args[1] = index;
                            args[0] = index;
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(1992222872);
                            if (method == null) {
                                Class helper = (Class) ReflectionCache.loadClass(19 - TextUtils.getOffsetAfter("", 0),
                                        (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                                        973 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                byte zero = (byte) 0;
                                byte start = (byte) (zero + 1);
                                method = helper.getMethod(buildMethodName(zero, start, (byte) -start), Object.class, Object.class);
                                cache.put(1992222872, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                    }
                }
                // Rotates left by rotation places: length 5 and rotation 2 turn abcde into cdeab,
                // using a copy because source and target overlap.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Runs after rotation, so the rotated string is the one reversed; abc becomes cba.
                if (reverse) {
                    char[] reversed = new char[length];
                    index.value = 0;
                    while (true) {
                        int position = index.value;
                        if (position >= length) {
                            break;
                        }
                        reversed[position] = chars[length - position - 1];
                        position++;
                        index.value = position;
                    }
                    chars = reversed;
                }
                // Subtracts params[2] from every char, so shift 3 turns d into a; a shift of zero
                // or less leaves the chars untouched.
                if (shift > 0) {
                    index.value = 0;
                    while (true) {
                        int position = index.value;
                        if (position >= length) {
                            break;
                        }
                        chars[position] -= params[2];
                        position++;
                        index.value = position;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            // Unwraps the stored failure: a reflective call wraps the helper's own exception, so
            // its cause is thrown when present, else the failure itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Passes every Throwable through rethrow so checked exceptions leave decode unwrapped
            // without a throws clause.
            throw rethrow(undeclared);
        }
    }

    static void initEncodedChars() {
        // Run from the static initializer after initMethodNameData; decode reads this table on
        // every call.
        encodedChars = new char[]{};
    }

    @Override
    @NonNull
    public final Animator buildAnimator() {
        // Goes through invokeCreateAnimator, so each call returns a new animator from
        // createAnimator; the extra int arguments are not read there.
        return (Animator) invokeCreateAnimator(new Object[]{this}, 561073884, -561073884, System.identityHashCode(this));
    }

    /*
     * Builds a reflective method name from the method name data.
     */
    private static String buildMethodName(short count, byte start, byte offset) {
        // The first output byte is 119 minus start; when methodNameData is null, the position is
        // added to it as well.
        int value = 119 - start;
        int position = offset + 4;
        // The name is count * 2 + 1 bytes long, so a count of zero yields a single character.
        int size = count * 2 + 1;
        byte[] data = methodNameData;
        byte[] result = new byte[size];
        int written;
        if (data == null) {
            value += position;
            written = 0;
        } else {
            written = 0;
        }
        // Each further byte is the running sum of the previous value and the next methodNameData
        // entry, read from position offset plus 5 onward.
        while (true) {
            position++;
            int next = written + 1;
            result[written] = (byte) value;
            if (next == size) {
                // The deprecated high-byte constructor with 0 maps each byte to a char whose upper
                // eight bits are zero.
                return new String(result, 0);
            }
            value = data[position] + value;
            written = next;
        }
    }

    static void initMethodNameData() {
        // Run first in the static initializer, so the data buildMethodName reads exists before any
        // decode call.
        methodNameData = new byte[]{};
        methodNameSeed = 207;
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape as if unchecked; it always throws
     * and never actually returns a RuntimeException.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
