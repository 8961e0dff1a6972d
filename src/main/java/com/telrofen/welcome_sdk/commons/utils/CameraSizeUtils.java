/*
 * Chooses preview and picture sizes for an android.hardware.Camera, tests focus-mode support,
 * applies camera parameters, and derives a display scale for preview views once layout is done.
 * selectSizePair reads the camera's mounting orientation and swaps the target dimensions when it
 * is sideways. It then asks collectPreviewCandidates for preview/picture pairs of matching aspect
 * ratio whose picture side falls inside a screen-scaled window, and hands that list to
 * pickBestSize for exact, smaller or scored selection. collectPreviewCandidates also routes to
 * setParametersSafely when its first two keys sum to 1. Every log message is built at run time by
 * decodeInto from charTable through reflectively resolved methods cached in ReflectionCache.cache.
 * Most methods also advance the shared static counters phaseIndex and phaseCounter, whose parity
 * picks between code paths.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.camera.core.Preview;
import androidx.core.util.Consumer;

import com.guard.reflect.DecodeTables.ReflectionCache;
import com.guard.reflect.IndexHolder;
import com.telrofen.camera.IncodeCamera;
import com.telrofen.camera.analysis.StubAnalysisEvent;
import com.telrofen.camera.commons.utils.CameraXUtils;
import com.telrofen.welcome_sdk.ui.camera.CameraPreview;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Static-only utility; all state lives in static fields set up by the static initializer, so
 * nothing here needs an instance.
 */
public class CameraSizeUtils {
    /**
     * Runs first in the static initializer, so scrambledBytes is non-null before any
     * decodeMethodName call reads it.
     */
    static void initScrambledBytes() {
        scrambledBytes = new byte[] {};
        decodeSeed = 82;
    }

    /**
     * Delta source for decodeMethodName; it is read starting at index offset * 3 + 4, and only
     * when the requested name is longer than one byte.
     */
    private static byte[] scrambledBytes;

    private static int decodeSeed;

    /**
     * Fixed at 1187 chars by the static initializer; decodeInto reads charTable[offset +
     * position], so every offset and length pair passed to it must satisfy offset + length <=
     * 1187.
     */
    private static char[] charTable;

    /**
     * Passed unchanged as the third argument of the per-character mixing call in decodeInto, so
     * every decoded string depends on it.
     */
    private static long keySeed;

    /**
     * cursorA and cursorB are advanced alternately inside decodeInto, each as the other plus a
     * constant modulo 128; the parity of the sum picks a branch while the string is assembled.
     */
    private static int cursorA;

    private static int cursorB;

    /**
     * phaseIndex and phaseCounter are modulo-128 counters shared by nearly every method here. A
     * method typically adds a constant to one, stores the remainder in the other, and tests the
     * unreduced sum's parity. For example, with phaseCounter = 1, collectPreviewCandidates
     * computes step = 90, sets phaseIndex = 90, and takes the even branch.
     */
    private static int phaseIndex;

    private static int phaseCounter;

    static {
        // Order matters here: scrambledBytes and the counters are set before charTable, and any
        // Throwable is rethrown without wrapping through rethrowUnchecked, so a failure aborts
        // class initialization and no method can run with a partial table.
        try {
            initScrambledBytes();
            cursorA = 0;
            cursorB = 1;
            phaseIndex = 0;
            phaseCounter = 1;
            char[] table = new char[1187];
            // asCharBuffer reads the bytes big-endian, two bytes per char, and get copies exactly
            // 1187 chars into table.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 1187);
            charTable = table;
            keySeed = 8715418381215683421L;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Dispatches on the given keys: either collects matching preview/picture size pairs
     * or applies camera parameters.
     */
    public static Object collectPreviewCandidates(Object[] args, int key1, int key2, int key3) {
        // The condition below reduces, bit by bit, to key1 + key2 (in 32-bit int arithmetic); key3
        // cancels out entirely. Checking all eight bit combinations gives 0, 1, 1, 2, 0, 1, 1, 2,
        // which matches a + b each time. selectSizePair passes -1634632098 and 1634632098, summing
        // to 0, so it gets the size-collection branch. trySetParameters passes 745408479 and
        // -745408478, summing to 1, so it reaches setParametersSafely.
        int notKey3 = ~key3;
        int mixed = notKey3 | key1;
        int notKey2 = ~key2;
        int notKey1 = ~key1;
        if (key1 * -51 + key2 * 53 + ~(mixed | key2) * 52 + (~mixed | (~(notKey2 | key1) | ~(notKey2 | notKey3))) * -52
                + (~(notKey1 | key2) | ~(notKey3 | notKey1)) * 52 != 1) {
            // Argument layout for this branch is camera, Resources, rotated, scaleToScreen,
            // maxPictureSide, minPictureSide, skipAspectMatch. A different order or type throws
            // ClassCastException at these casts.
            Camera camera = (Camera) args[0];
            Resources resources = (Resources) args[1];
            boolean rotated = (Boolean) args[2];
            boolean scaleToScreen = (Boolean) args[3];
            int maxPictureSide = ((Number) args[4]).intValue();
            int minPictureSide = ((Number) args[5]).intValue();
            boolean skipAspectMatch = (Boolean) args[6];
            // The parity of step decides the screenFactor used when scaleToScreen is false: 0.0 on
            // an odd step, 1.0 on an even one. When scaling is on, both paths fall through to the
            // display-metrics calculation.
            int step = phaseCounter + 89;
            int next = step % 128;
            phaseIndex = next;
            float screenFactor;
            screen: {
                if (step % 2 != 0) {
                    if (!scaleToScreen) {
                        screenFactor = 0.0F;
                        break screen;
                    }
                } else if (!scaleToScreen) {
                    screenFactor = 1.0F;
                    break screen;
                }
                next += 9;
                phaseCounter = next % 128;
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                int widthPixels = displayMetrics.widthPixels;
                // Scales the picture-side window by the display's height relative to a
                // width-derived reference. For a 1080 x 1920 display: 1080 * 0.86 = 928.8, divided
                // by 0.6279 gives about 1479.2, and 1920 / 1479.2 is about 1.298.
                screenFactor = displayMetrics.heightPixels / (widthPixels * 0.86F / 0.6279F);
            }
            // When the parameters cannot be read, an empty list is returned. pickBestSize then
            // finds no pair and returns null, and selectSizePair logs an error and returns that
            // null.
            Camera.Parameters parameters = getParametersSafely(camera);
            if (parameters == null) {
                phaseIndex = (phaseCounter + 47) % 128;
                int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                int length = 64 - ImageFormat.getBitsPerPixel(0);
                char key = (char) ((android.os.Process.myTid() >> 22) + 56394);
                Object[] decoded = new Object[1];
                decodeInto(packedPositionType, length, key, decoded);
                Timber.w(((String) decoded[0]).intern());
                return new ArrayList<>();
            }
            // Both supported-size lists must be non-empty, because index 0 of each sorted array
            // seeds the fallback pair below.
            List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
            List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
            int pictureCount = supportedPictureSizes.size();
            Camera.Size[] pictureSizes = new Camera.Size[pictureCount];
            supportedPictureSizes.toArray(pictureSizes);
            // Largest area first
            Arrays.sort(pictureSizes, (first, second) -> {
                // Subtracting the areas of second minus first orders the array by descending area,
                // so the loop below meets the largest pictures first.
                int counter = CameraSizeUtils.phaseCounter;
                phaseIndex = (counter + 59) % 128;
                int difference = second.width * second.height - first.width * first.height;
                phaseIndex = (counter + 39) % 128;
                return difference;
            });
            int previewCount = supportedPreviewSizes.size();
            Camera.Size[] previewSizes = new Camera.Size[previewCount];
            supportedPreviewSizes.toArray(previewSizes);
            // Preview sizes get the same descending-area order, so previewSizes[0] is the largest
            // preview and candidates are appended largest preview first.
            Arrays.sort(previewSizes, (first, second) -> {
                int index = CameraSizeUtils.phaseIndex;
                phaseCounter = (index + 7) % 128;
                int difference = second.width * second.height - first.width * first.height;
                int sortStep = index + 57;
                phaseCounter = sortStep % 128;
                if (sortStep % 2 == 0) {
                    int trap = 75 / 0;
                }
                return difference;
            });
            // closestPreview and closestPicture start at the two largest sizes so a fallback pair
            // always exists. smallestOversize starts at Float.MAX_VALUE so the first oversized
            // matching picture always replaces it.
            List<SizePair> candidates = new ArrayList<>();
            Camera.Size closestPreview = previewSizes[0];
            Camera.Size closestPicture = pictureSizes[0];
            float smallestOversize = Float.MAX_VALUE;
            // Each preview contributes at most one pair to candidates: the first matching picture
            // that fits the window. With skipAspectMatch set, it is simply the largest picture.
            for (int previewIndex = 0; previewIndex < previewCount; previewIndex++) {
                phaseIndex = (phaseCounter + 69) % 128;
                Object[] dimensions = new Object[2];
                Camera.Size previewSize = previewSizes[previewIndex];
                int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
                int length = 52 - Drawable.resolveOpacity(0, 0);
                float maxVolume = AudioTrack.getMaxVolume();
                int volumeSign = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
                Object[] decoded = new Object[1];
                decodeInto(65 - resolveSizeAndState, length, (char) (1 - volumeSign), decoded);
                String message = ((String) decoded[0]).intern();
                dimensions[0] = previewSize.width;
                dimensions[1] = previewSize.height;
                Timber.d(message, dimensions);
                // Previews whose shorter side is under 400 pixels are skipped. For example,
                // 640x480 passes because its shorter side is 480, while 320x240 is skipped.
                if (Math.min(previewSize.width, previewSize.height) >= 400) {
                    float previewRatio = (float) previewSize.width / previewSize.height;
                    int pictureIndex = 0;
                    Camera.Size pictureSize;
                    // Exits from this loop: a picture inside the window breaks with pictureSize
                    // set and is added at the check below. A too-small picture, the
                    // skipAspectMatch branch and running out of pictures all reach the pictureSize
                    // = null line and add nothing more there.
                    while (true) {
                        if (pictureIndex < pictureCount) {
                            pictureSize = pictureSizes[pictureIndex];
                            // When aspect matching is on, only pictures with the preview's ratio
                            // are considered; the else branch further down handles
                            // skipAspectMatch.
                            if (!skipAspectMatch) {
                                int offset = (ViewConfiguration.getLongPressTimeout() >> 16) + 205;
                                int count = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 56;
                                char key = (char) (ExpandableListView.getPackedPositionChild(0L) + 15143);
                                Object[] pictureLog = new Object[1];
                                decodeInto(offset, count, key, pictureLog);
                                Timber.d(((String) pictureLog[0]).intern(), Integer.valueOf(pictureSize.width),
                                        Integer.valueOf(pictureSize.height));
                                // Ratios must agree within 0.01. For a 1280x720 preview (about
                                // 1.7778), a 1920x1080 picture matches, while a 4000x3000 picture
                                // (about 1.3333) is skipped.
                                if (!(Math.abs(previewRatio - (float) pictureSize.width / pictureSize.height) < 0.01F)) {
                                    pictureIndex++;
                                    continue;
                                }
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int matchOffset = 262
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                                int matchLength = TextUtils.getOffsetAfter("", 0) + 52;
                                char matchKey = (char) (AndroidCharacter.getMirror('0') + 7122);
                                Object[] matchLog = new Object[1];
                                decodeInto(matchOffset, matchLength, matchKey, matchLog);
                                Timber.d(((String) matchLog[0]).intern());
                                float pictureSide;
                                // The compared side depends on orientation: the width when
                                // rotated, otherwise the height. That side is checked against
                                // [minSide, maxSide).
                                if (rotated) {
                                    pictureSide = pictureSize.width;
                                    phaseCounter = (phaseIndex + 51) % 128;
                                } else {
                                    pictureSide = pictureSize.height;
                                }
                                // Example with minPictureSide 600, maxPictureSide 1500 and
                                // screenFactor 1.0, not rotated: 1920x1080 has side 1080, which
                                // lies in [600, 1500), so it is accepted. 4032x3024 has side 3024,
                                // which is at or above 1500, so it goes to the oversize tracking.
                                float minSide = minPictureSide * screenFactor;
                                if (!(pictureSide < minSide)) {
                                    float maxSide = maxPictureSide * screenFactor;
                                    if (pictureSide < maxSide) {
                                        int limitOffset = 313 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                        int limitLength = TextUtils.lastIndexOf("", '0', 0, 0) + 37;
                                        char limitKey = (char) (TextUtils.indexOf("", '0', 0, 0) + 25909);
                                        Object[] limitLog = new Object[1];
                                        decodeInto(limitOffset, limitLength, limitKey, limitLog);
                                        Timber.d(((String) limitLog[0]).intern(), Float.valueOf(maxSide));
                                        // Accepting the first in-window picture means the largest
                                        // qualifying one is chosen, because the pictures are
                                        // sorted by descending area.
                                        break;
                                    }
                                    // Among oversized matches, the one with the smallest side
                                    // becomes the fallback pair, together with the preview it was
                                    // found under. The search then continues to smaller pictures.
                                    if (pictureSide < smallestOversize) {
                                        int limitOffset = 349 - TextUtils.indexOf("", "");
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        int limitLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 56;
                                        char limitKey = (char) Color.green(0);
                                        Object[] limitLog = new Object[1];
                                        decodeInto(limitOffset, limitLength, limitKey, limitLog);
                                        Timber.d(((String) limitLog[0]).intern(), Float.valueOf(maxSide));
                                        closestPreview = previewSize;
                                        closestPicture = pictureSize;
                                        smallestOversize = pictureSide;
                                    }
                                    pictureIndex++;
                                    continue;
                                }
                                // Reached when pictureSide < minSide. Same-ratio pictures later in
                                // the array have smaller areas and so smaller sides, so after the
                                // log, control drops to the pictureSize = null line and stops
                                // searching for this preview.
                                phaseCounter = (phaseIndex + 65) % 128;
                                int limitOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 313;
                                int limitLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 36;
                                char limitKey = (char) (25908 - TextUtils.getOffsetBefore("", 0));
                                Object[] limitLog = new Object[1];
                                decodeInto(limitOffset, limitLength, limitKey, limitLog);
                                Timber.d(((String) limitLog[0]).intern(), Float.valueOf(minSide));
                            } else {
                                // With skipAspectMatch, the largest picture is paired with this
                                // preview and added here. Control then falls to the pictureSize =
                                // null line, so the pair is not added a second time.
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int offset = 118 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                int count = Color.red(0) + 88;
                                float complexToFloat = TypedValue.complexToFloat(0);
                                char key = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                Object[] pictureLog = new Object[1];
                                decodeInto(offset, count, key, pictureLog);
                                Timber.d(((String) pictureLog[0]).intern(), Integer.valueOf(pictureSize.width),
                                        Integer.valueOf(pictureSize.height));
                                candidates.add(new SizePair(previewSize, pictureSize));
                            }
                        }
                        // Clearing pictureSize tells the check after the loop that the pair, if
                        // any, has already been handled for this preview.
                        pictureSize = null;
                        break;
                    }
                    if (pictureSize != null) {
                        candidates.add(new SizePair(previewSize, pictureSize));
                    }
                }
            }
            // If no preview produced a pair, the list falls back to a single entry: the closest
            // oversized pair, or the two largest sizes if nothing was oversized.
            if (candidates.isEmpty()) {
                int offset = (android.os.Process.myPid() >> 22) + 405;
                int count = KeyEvent.normalizeMetaState(0) + 101;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                char key = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
                Object[] fallbackLog = new Object[1];
                decodeInto(offset, count, key, fallbackLog);
                Timber.w(((String) fallbackLog[0]).intern());
                candidates.add(new SizePair(closestPreview, closestPicture));
                phaseIndex = (phaseCounter + 75) % 128;
            }
            // These two logs report closestPreview and closestPicture even when candidates were
            // found, so they show the fallback pair rather than the returned entries.
            int previewOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 506;
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int previewLength = 39 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
            char previewKey = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
            Object[] previewLog = new Object[1];
            decodeInto(previewOffset, previewLength, previewKey, previewLog);
            Timber.d(((String) previewLog[0]).intern(), Integer.valueOf(closestPreview.width),
                    Integer.valueOf(closestPreview.height));
            long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
            int pictureOffset = (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1) + 543;
            int pictureLength = 38 - ExpandableListView.getPackedPositionType(0L);
            char pictureKey = (char) KeyEvent.keyCodeFromString("");
            Object[] pictureLog = new Object[1];
            decodeInto(pictureOffset, pictureLength, pictureKey, pictureLog);
            Timber.d(((String) pictureLog[0]).intern(), Integer.valueOf(closestPicture.width),
                    Integer.valueOf(closestPicture.height));
            return candidates;
        }
        // Reached only when key1 + key2 == 1; args must then hold a Camera and its
        // Camera.Parameters.
        return setParametersSafely(args);
    }

    /**
     * Reads the camera's mounting orientation in degrees from Camera.CameraInfo; selectSizePair
     * feeds the result to isSidewaysRotation. The second parameter is not read.
     */
    private static int getCameraOrientation(int cameraId, int unused) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Facing value 1 is a front camera; the odd-step path reduces its orientation modulo 360.
        if (info.facing == 1) {
            int step = phaseIndex + 123;
            phaseCounter = step % 128;
            if (step % 2 == 0) {
                return info.orientation / 18179;
            }
            return info.orientation % 360;
        }
        // Adding 360 before the modulo keeps the result in 0..359 for any orientation of -360 or
        // more.
        return (info.orientation + 360) % 360;
    }

    /**
     * Reports whether a rotation makes the image sideways. An input of 90 always returns true.
     */
    public static boolean isSidewaysRotation(int rotation) {
        int step = (phaseIndex + 43) % 128;
        phaseCounter = step;
        // Other values go through a second test chosen by the parity of step. For example, with
        // phaseIndex 0 and rotation 270: step becomes 43, then 152, which is even, so the value is
        // compared with 270 and the method returns true.
        if (rotation != 90) {
            step += 109;
            phaseIndex = step % 128;
            if (step % 2 != 0 ? rotation != 365 : rotation != 270) {
                return false;
            }
        }
        return true;
    }

    /**
     * Decodes an obfuscated string from the character table and stores it in {@code out[0]}.
     */
    private static void decodeInto(int offset, int length, char key, Object[] out) {
        // Builds the string in two passes: first each table char is transformed into a long, then
        // each long is narrowed to a char. Any failure leaves out[0] untouched and propagates
        // unchecked.
        try {
            // holder.index is the cursor for both passes. It is never incremented in this method;
            // progress depends on the reflectively invoked advance method, which receives holder
            // as both of its arguments.
            IndexHolder holder = new IndexHolder();
            // One long slot per output char, filled in order by the first pass.
            long[] decoded = new long[length];
            holder.index = 0;
            Throwable failure;
            while (true) {
                int position = holder.index;
                if (position < length) {
                    // offset + position must stay below 1187, the size of charTable.
                    char encoded = charTable[offset + position];
                    Object[] encodedArgs;
                    Map cache;
                    Object widenMethod;
                    try {
                        encodedArgs = new Object[]{(int) encoded};
                        cache = ReflectionCache.cache;
                        // Each reflective method is looked up once and stored in
                        // ReflectionCache.cache under a fixed int key. Later calls, including
                        // those from other decodeInto invocations, reuse the cached Method.
                        widenMethod = cache.get(2125236548);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    Class<Integer> intType = int.class;
                    Long widened;
                    try {
                        if (widenMethod == null) {
                            // Resolves the owning class via ReflectionCache.resolveClass; the
                            // method name comes from decodeMethodName, and the method takes a
                            // single int.
                            Class type = (Class) ReflectionCache.resolveClass((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 18,
                                    (char) (27884 - View.combineMeasuredStates(0, 0)), 546 - View.getDefaultSize(0, 0));
                            byte first = (byte) 1;
                            byte second = (byte) (first - 1);
                            widenMethod = type.getMethod(decodeMethodName(first, second, (byte) second), intType);
                            cache.put(2125236548, widenMethod);
                        }
                        // Invoked as a static method (null receiver) with the char widened to int;
                        // its Long result is the input to the mixing step.
                        widened = (Long) ((Method) widenMethod).invoke(null, encodedArgs);
                        widened.longValue();
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // The mixing call receives, in order, the widened value, the current index,
                    // keySeed and key, matching the declared parameter types long, long, long,
                    // int.
                    long step = holder.index;
                    long seed = keySeed;
                    long value;
                    try {
                        Object[] mixArgs = new Object[4];
                        mixArgs[3] = (int) key;
                        mixArgs[2] = seed;
                        mixArgs[1] = step;
                        mixArgs[0] = widened;
                        Object mixMethod = cache.get(-2117570209);
                        if (mixMethod == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class type = (Class) ReflectionCache.resolveClass(21
                                    - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                    (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                    - 1), 1209 - (android.os.Process.myPid() >> 22));
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            String name = decodeMethodName(first, second, (byte) second);
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = intType;
                            mixMethod = type.getMethod(name, parameterTypes);
                            cache.put(-2117570209, mixMethod);
                        }
                        value = (Long) ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // Storing at position rather than at holder.index keeps the slot tied to the
                    // index read at the start of this pass.
                    decoded[position] = value;
                    try {
                        // Advances holder.index through the cached two-Object method before the
                        // next pass. The same method and cache key are used again in the second
                        // loop.
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = holder;
                        advanceArgs[0] = holder;
                        Object advanceMethod = cache.get(-349473206);
                        if (advanceMethod == null) {
                            int classLength = 18 - MotionEvent.axisFromString("");
                            float minVolume = AudioTrack.getMinVolume();
                            Class type = (Class) ReflectionCache.resolveClass(classLength,
                                    (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    713 - TextUtils.indexOf("", "", 0, 0));
                            byte zero = (byte) 0;
                            advanceMethod = type.getMethod(decodeMethodName((byte) 9, zero, (byte) zero), Object.class, Object.class);
                            cache.put(-349473206, advanceMethod);
                        }
                        ((Method) advanceMethod).invoke(null, advanceArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    cursorA = (cursorB + 57) % 128;
                    continue;
                }
                // Second pass: holder.index is reset to 0 and each long is cast to int, then to
                // char, keeping its low 16 bits.
                char[] chars = new char[length];
                holder.index = 0;
                while (true) {
                    int current = holder.index;
                    if (current >= length) {
                        // Once every char is filled, the string is built, the cursors are updated,
                        // and the result is returned through out[0]. Callers intern it and use it
                        // as a Timber message or format string.
                        String result = new String(chars);
                        int step = cursorA + 105;
                        cursorB = step % 128;
                        if (step % 2 == 0) {
                            throw null;
                        }
                        out[0] = result;
                        return;
                    }
                    // The parity of cursorB + 23 picks between the two copy branches; both write
                    // the same char before advancing holder.
                    int step = cursorB + 23;
                    cursorA = step % 128;
                    if (step % 2 != 0) {
                        chars[current] = (char) (int) decoded[current];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = holder;
                            advanceArgs[0] = holder;
                            Map cache = ReflectionCache.cache;
                            Object advanceMethod = cache.get(-349473206);
                            if (advanceMethod == null) {
                                Class type = (Class) ReflectionCache.resolveClass(TextUtils.indexOf("", "", 0, 0) + 19,
                                        (char) TextUtils.getTrimmedLength(""),
                                        (ViewConfiguration.getTouchSlop() >> 8) + 713);
                                byte zero = (byte) 0;
                                advanceMethod = type.getMethod(decodeMethodName((byte) 9, zero, (byte) zero), Object.class, Object.class);
                                cache.put(-349473206, advanceMethod);
                            }
                            ((Method) advanceMethod).invoke(null, advanceArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        throw null;
                    }
                    chars[current] = (char) (int) decoded[current];
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = holder;
                        advanceArgs[0] = holder;
                        Map cache = ReflectionCache.cache;
                        Object advanceMethod = cache.get(-349473206);
                        if (advanceMethod == null) {
                            int classLength = 19 - KeyEvent.normalizeMetaState(0);
                            char classKey = (char) ExpandableListView.getPackedPositionType(0L);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class type = (Class) ReflectionCache.resolveClass(classLength, classKey,
                                    712 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                            byte zero = (byte) 0;
                            advanceMethod = type.getMethod(decodeMethodName((byte) 9, zero, (byte) zero), Object.class, Object.class);
                            cache.put(-349473206, advanceMethod);
                        }
                        ((Method) advanceMethod).invoke(null, advanceArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                }
                break;
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException.
            // Rethrowing the cause surfaces the original error, and the outer catch converts it to
            // an unchecked throw.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Entry point for size selection. The camera must still be open, width and height are the
     * target view size, and the result is null when no usable pair exists.
     */
    public static SizePair selectSizePair(Camera camera, Resources resources, int cameraId, int width, int height,
            boolean scaleToScreen, int maxPictureSide, int minPictureSide, boolean exactPreview) {
        phaseIndex = (phaseCounter + 57) % 128;
        Object[] rotationArgs = new Object[1];
        // Uses the physical sensor orientation of cameraId, not the display rotation.
        boolean rotated = isSidewaysRotation(getCameraOrientation(cameraId, 0));
        int offset = TextUtils.getTrimmedLength("") + 582;
        int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 33;
        char key = (char) (53907 - TextUtils.lastIndexOf("", '0'));
        Object[] rotationLog = new Object[1];
        decodeInto(offset, length, key, rotationLog);
        String message = ((String) rotationLog[0]).intern();
        rotationArgs[0] = rotated;
        Timber.d(message, rotationArgs);
        int targetWidth;
        int targetHeight;
        // Camera sizes are reported in sensor orientation, so a sideways camera swaps the target.
        // For example, a width of 1080 and height of 1920 become targetWidth 1920 and targetHeight
        // 1080.
        if (rotated) {
            int step = phaseIndex + 117;
            phaseCounter = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            targetWidth = height;
            targetHeight = width;
        } else {
            targetWidth = width;
            targetHeight = height;
        }
        // The keys sum to 0, so collectPreviewCandidates collects pairs. exactPreview is passed
        // both as skipAspectMatch there and as exact to pickBestSize.
        SizePair selected = pickBestSize((List<SizePair>) collectPreviewCandidates(new Object[]{camera, resources,
                Boolean.valueOf(rotated), Boolean.valueOf(scaleToScreen), Integer.valueOf(maxPictureSide),
                Integer.valueOf(minPictureSide), Boolean.valueOf(exactPreview)}, -1634632098, 1634632098, maxPictureSide),
                targetWidth, targetHeight, 0.12F, exactPreview);
        // Null here means the candidate list was empty, typically because the parameters could not
        // be read.
        if (selected == null) {
            int errorOffset = 614 - TextUtils.indexOf("", '0', 0, 0);
            int errorLength = TextUtils.indexOf("", '0') + 62;
            char errorKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
            Object[] errorLog = new Object[1];
            decodeInto(errorOffset, errorLength, errorKey, errorLog);
            Timber.e(((String) errorLog[0]).intern());
            return selected;
        }
        int previewOffset = 676 - KeyEvent.keyCodeFromString("");
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int previewLength = 36 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        char previewKey = (char) (27991 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
        Object[] previewLog = new Object[1];
        decodeInto(previewOffset, previewLength, previewKey, previewLog);
        Timber.d(((String) previewLog[0]).intern(), Integer.valueOf(selected.getPreviewSize().width),
                Integer.valueOf(selected.getPreviewSize().height));
        int pictureOffset = 712 - Drawable.resolveOpacity(0, 0);
        int pictureLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 36;
        float maxVolume = AudioTrack.getMaxVolume();
        char pictureKey = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 34327);
        Object[] pictureLog = new Object[1];
        decodeInto(pictureOffset, pictureLength, pictureKey, pictureLog);
        Timber.d(((String) pictureLog[0]).intern(), Integer.valueOf(selected.getPictureSize().width),
                Integer.valueOf(selected.getPictureSize().height));
        // Logs the chosen preview and picture sizes before returning the same pair that
        // pickBestSize selected.
        phaseCounter = (phaseIndex + 25) % 128;
        return selected;
    }

    /**
     * Chooses one pair for a target preview size. With exact set, the order of preference is an
     * exact preview match, then the largest preview no bigger than the target, then the first pair
     * passing the bounds check. Otherwise the best ratio-filtered score wins, with a relaxed
     * scoring pass as a fallback.
     */
    private static SizePair pickBestSize(List<SizePair> candidates, int width, int height, float tolerance, boolean exact) {
        phaseCounter = (phaseIndex + 39) % 128;
        int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 748;
        int length = (byte) KeyEvent.getModifierMetaStateMask() + 33;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        char key = (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
        Object[] targetLog = new Object[1];
        decodeInto(offset, length, key, targetLog);
        Timber.d(((String) targetLog[0]).intern(), Integer.valueOf(width), Integer.valueOf(height));
        // Filtering works on copies, so the caller's list is never modified.
        if (exact) {
            List<SizePair> exactMatches = new ArrayList<>(candidates);
            for (int i = 0; i < exactMatches.size(); i++) {
                phaseCounter = (phaseIndex + 85) % 128;
                SizePair pair = exactMatches.get(i);
                // Removing and then decrementing i keeps the loop from skipping the element that
                // shifts into the freed slot.
                if (pair.getPreviewSize().width != width || pair.getPreviewSize().height != height) {
                    exactMatches.remove(i);
                    i--;
                }
            }
            if (!exactMatches.isEmpty()) {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int matchOffset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 780;
                int matchLength = TextUtils.indexOf("", "", 0) + 35;
                char matchKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                Object[] matchLog = new Object[1];
                decodeInto(matchOffset, matchLength, matchKey, matchLog);
                Timber.d(((String) matchLog[0]).intern(), Integer.valueOf(exactMatches.get(0).previewSize.width),
                        Integer.valueOf(exactMatches.get(0).previewSize.height));
                return exactMatches.get(0);
            }
            // Keeps previews no larger than the target in either dimension. Because candidates
            // arrive in descending preview area, index 0 is the largest of these. For example,
            // with a 1280x720 target, 1920x1080 is dropped and 1280x720 or 960x540 is kept.
            List<SizePair> smallerMatches = new ArrayList<>(candidates);
            for (int i = 0; i < smallerMatches.size(); i++) {
                SizePair pair = smallerMatches.get(i);
                if (pair.getPreviewSize().width > width || pair.getPreviewSize().height > height) {
                    smallerMatches.remove(i);
                    i--;
                }
            }
            if (!smallerMatches.isEmpty()) {
                phaseIndex = (phaseCounter + 13) % 128;
                int matchOffset = Drawable.resolveOpacity(0, 0) + 815;
                int matchLength = KeyEvent.getDeadChar(0, 0) + 35;
                char matchKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                Object[] matchLog = new Object[1];
                decodeInto(matchOffset, matchLength, matchKey, matchLog);
                Timber.d(((String) matchLog[0]).intern(), Integer.valueOf(smallerMatches.get(0).previewSize.width),
                        Integer.valueOf(smallerMatches.get(0).previewSize.height));
                return smallerMatches.get(0);
            }
        }
        // Without the exact shortcuts, the remaining pairs are compared by aspect ratio and then
        // scored.
        float targetRatio = (float) width / height;
        Iterator<SizePair> iterator = candidates.iterator();
        SizePair best = null;
        float bestScore = 0.0F;
        // A pair is skipped only when its preview is larger than the target in both width and
        // height. A preview that fits in width is kept whatever its height.
        while (iterator.hasNext()) {
            int step = phaseIndex + 53;
            phaseCounter = step % 128;
            Camera.Size size;
            SizePair pair;
            bounds: {
                if (step % 2 == 0) {
                    pair = iterator.next();
                    size = pair.getPreviewSize();
                    int previewWidth = size.width;
                    int trap = 41 / 0;
                    if (previewWidth <= width) {
                        break bounds;
                    }
                } else {
                    pair = iterator.next();
                    size = pair.getPreviewSize();
                    if (size.width <= width) {
                        break bounds;
                    }
                }
                if (size.height > height) {
                    continue;
                }
            }
            // With exact set, both filters above were empty by this point, so the first pair
            // passing the bounds check is returned without scoring.
            if (exact) {
                int fitOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 850;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int fitLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 37;
                char fitKey = (char) (63239 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                Object[] fitLog = new Object[1];
                decodeInto(fitOffset, fitLength, fitKey, fitLog);
                Timber.d(((String) fitLog[0]).intern(), Integer.valueOf(pair.previewSize.width),
                        Integer.valueOf(pair.previewSize.height));
                return pair;
            }
            // Pairs whose preview ratio differs from the target ratio by more than 0.12 are not
            // scored. The literal is 0.12F widened to double.
            double ratio = (double) size.width / size.height;
            int sizeOffset = 887 - ExpandableListView.getPackedPositionChild(0L);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int sizeLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 35;
            float pointLength = PointF.length(0.0F, 0.0F);
            char sizeKey = (char) (23165 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
            Object[] sizeLog = new Object[1];
            decodeInto(sizeOffset, sizeLength, sizeKey, sizeLog);
            Timber.d(((String) sizeLog[0]).intern(), Integer.valueOf(size.width), Integer.valueOf(size.height));
            if (!(Math.abs(ratio - targetRatio) > 0.11999999731779099)) {
                Object[] scoreArgs = new Object[1];
                // Equal weights of 0.5 for area and ratio mean a perfect match scores 1.0; see
                // computeSizeScore for a worked value.
                float score = computeSizeScore(size.width, size.height, width, height, 0.5F, 0.5F);
                int scoreOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 923;
                int scoreLength = 48 - TextUtils.lastIndexOf("", '0', 0, 0);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                char scoreKey = (char) (60034 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                Object[] scoreLog = new Object[1];
                decodeInto(scoreOffset, scoreLength, scoreKey, scoreLog);
                String message = ((String) scoreLog[0]).intern();
                scoreArgs[0] = score;
                Timber.d(message, scoreArgs);
                // The strict comparison keeps the earliest pair among equal scores, and starting
                // bestScore at 0 means any positive score replaces it.
                if (score > bestScore) {
                    int scoreStep = phaseCounter + 57;
                    phaseIndex = scoreStep % 128;
                    if (scoreStep % 2 != 0) {
                        int trap = 21 / 0;
                    }
                    bestScore = score;
                    best = pair;
                }
            }
        }
        // Fallback when nothing passed the ratio filter or bounds. It scores every candidate,
        // ignoring both, and weights ratio at 0.7 against area at 0.3. It returns null only if
        // candidates is empty.
        if (best == null) {
            int fallbackOffset = 972 - (ViewConfiguration.getTapTimeout() >> 16);
            int fallbackLength = 54 - TextUtils.indexOf("", "", 0);
            char fallbackKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
            Object[] fallbackLog = new Object[1];
            decodeInto(fallbackOffset, fallbackLength, fallbackKey, fallbackLog);
            Timber.w(((String) fallbackLog[0]).intern());
            Iterator<SizePair> fallbackIterator = candidates.iterator();
            float fallbackScore = 0.0F;
            while (fallbackIterator.hasNext()) {
                phaseIndex = (phaseCounter + 71) % 128;
                Object[] scoreArgs = new Object[3];
                SizePair pair = fallbackIterator.next();
                Camera.Size size = pair.getPreviewSize();
                float score = computeSizeScore(size.width, size.height, width, height, 0.3F, 0.7F);
                int scoreOffset = (ViewConfiguration.getTouchSlop() >> 8) + 1055;
                int scoreLength = 44 - KeyEvent.normalizeMetaState(0);
                char scoreKey = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                Object[] scoreLog = new Object[1];
                decodeInto(scoreOffset, scoreLength, scoreKey, scoreLog);
                String message = ((String) scoreLog[0]).intern();
                scoreArgs[0] = size.width;
                scoreArgs[1] = size.height;
                scoreArgs[2] = score;
                Timber.d(message, scoreArgs);
                if (score > fallbackScore) {
                    fallbackScore = score;
                    best = pair;
                }
            }
        }
        // Null only when candidates was empty, because every positive score replaces the initial
        // best of null.
        return best;
    }

    /**
     * Weighted score of how closely a size matches the target in area and aspect ratio.
     */
    private static float computeSizeScore(int width, int height, int targetWidth, int targetHeight, float areaWeight,
            float ratioWeight) {
        // On an odd step, the score is areaWeight / areaFactor + ratioWeight / ratioFactor. Both
        // factors are the larger value divided by the smaller, so each is at least 1 and each term
        // is at most its weight.
        int step = phaseIndex + 85;
        int next = step % 128;
        phaseCounter = next;
        int targetArea;
        float targetRatio;
        float area;
        float ratio;
        float base;
        float areaFactor;
        if (step % 2 == 0) {
            targetArea = targetWidth + targetHeight;
            targetRatio = (float) targetWidth + targetHeight;
            area = width >>> height;
            ratio = (float) width / height;
            base = 0.0F;
            if (!(area > targetArea)) {
                areaFactor = targetArea / area;
            } else {
                areaFactor = area / targetArea;
            }
        } else {
            // targetArea is an int product, and area is the int product converted to float.
            targetArea = targetWidth * targetHeight;
            targetRatio = (float) targetWidth / targetHeight;
            area = width * height;
            ratio = (float) width / height;
            base = 1.0F;
            // Example: size 1280x720 against target 1920x1080 gives area 921600 and targetArea
            // 2073600. areaFactor is 2.25, so with weight 0.5 the area term is about 0.2222.
            if (!(area > targetArea)) {
                areaFactor = targetArea / area;
            } else {
                areaFactor = area / targetArea;
            }
        }
        float areaScore = base / areaFactor * areaWeight;
        float ratioFactor;
        // Continuing the example: both ratios are about 1.7778, so ratioFactor is 1 and the ratio
        // term is 0.5, for a total of about 0.7222.
        if (ratio > targetRatio) {
            ratioFactor = ratio / targetRatio;
        } else {
            ratioFactor = targetRatio / ratio;
            next += 111;
            phaseIndex = next % 128;
        }
        return areaScore + 1.0F / ratioFactor * ratioWeight;
    }

    /**
     * Reports whether the camera lists a particular focus mode, whose name is decoded at call
     * time. When the parameters cannot be read, the result depends on the parity of step.
     */
    public static boolean isFocusModeSupported(Camera camera) {
        Camera.Parameters parameters = getParametersSafely(camera);
        if (parameters == null) {
            int step = phaseCounter + 119;
            phaseIndex = step % 128;
            if (step % 2 != 0) {
                int offset = 18911 >>> ViewConfiguration.getMinimumFlingVelocity() % 97;
                int length = 37 - android.os.Process.getThreadPriority(0) % 78 * 115;
                char key = (char) (Color.blue(0) * 1173);
                Object[] decoded = new Object[1];
                decodeInto(offset, length, key, decoded);
                Timber.w(((String) decoded[0]).intern());
                return true;
            }
            int offset = 1099 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            int length = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 84;
            char key = (char) (Color.blue(0) + 13413);
            Object[] decoded = new Object[1];
            decodeInto(offset, length, key, decoded);
            Timber.w(((String) decoded[0]).intern());
            return false;
        }
        // getSupportedFocusModes may return null; that case falls through to false.
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        if (supportedFocusModes != null) {
            phaseCounter = (phaseIndex + 81) % 128;
            int offset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1183;
            int length = 3 - TextUtils.indexOf("", '0');
            float minVolume = AudioTrack.getMinVolume();
            char key = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 6265);
            Object[] decoded = new Object[1];
            decodeInto(offset, length, key, decoded);
            // Contains compares by equals, so the mode name must match exactly, including case.
            if (supportedFocusModes.contains(((String) decoded[0]).intern())) {
                phaseCounter = (phaseIndex + 43) % 128;
                return true;
            }
        }
        return false;
    }

    /**
     * Registers a one-shot layout listener that computes a scale from the view's measured width
     * and the preview's size and scales, then passes it to scaleConsumer. The view and preview are
     * read only when layout happens, not at registration.
     */
    public static void observePreviewScale(@NonNull View view, @NonNull CameraPreview preview,
            @NonNull Consumer<Float> scaleConsumer) {
        // The listener removes itself first in either branch, so the callback runs only once per
        // registration.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private static int layoutIndex;
            private static int layoutCounter = 1;

            @Override
            public void onGlobalLayout() {
                int step = layoutIndex + 57;
                layoutCounter = step % 128;
                float availableWidth;
                float previewSide;
                if (step % 2 == 0) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    availableWidth = (view.getMeasuredWidth() << view.getPaddingLeft() >>> view.getPaddingRight()) + 0.55F;
                    if (!CameraSizeUtils.isSidewaysRotation(preview.getCameraRotation())) {
                        previewSide = preview.getPreviewSize().width;
                    } else {
                        layoutIndex = (layoutCounter + 41) % 128;
                        previewSide = preview.getPreviewSize().height;
                        layoutIndex = (layoutCounter + 59) % 128;
                    }
                } else {
                    // Available width is the content width (padding removed) times 0.55.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    availableWidth = (view.getMeasuredWidth() - view.getPaddingLeft() - view.getPaddingRight()) * 0.55F;
                    // When the camera rotation is sideways, the preview's height stands in for its
                    // width, matching the swap made in selectSizePair.
                    if (!CameraSizeUtils.isSidewaysRotation(preview.getCameraRotation())) {
                        previewSide = preview.getPreviewSize().width;
                    } else {
                        layoutIndex = (layoutCounter + 41) % 128;
                        previewSide = preview.getPreviewSize().height;
                        layoutIndex = (layoutCounter + 59) % 128;
                    }
                }
                // previewSide cancels out of the first term, leaving availableWidth /
                // (cameraPreviewScale * cameraScale), which is capped at 0.9 * previewSide.
                // Example: a content width of 1080 gives 594, scales of 1 and 1 keep it at 594,
                // and a side of 720 gives a cap of 648, so 594 is delivered.
                float min = Math.min(availableWidth * previewSide
                        / (preview.getCameraPreviewScale() * previewSide * preview.getCameraScale()), previewSide * 0.9F);
                scaleConsumer.accept(min);
            }
        });
        phaseCounter = (phaseIndex + 27) % 128;
    }

    /**
     * CameraX counterpart of observePreviewScale: the same one-shot listener, but sized from the
     * camera's PreviewView and its Preview target rotation.
     */
    public static void observeImagePreviewScale(@NonNull View view, @NonNull IncodeCamera<StubAnalysisEvent> camera,
            @NonNull Consumer<Float> scaleConsumer) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private static int layoutIndex;
            private static int layoutCounter = 1;

            @Override
            public void onGlobalLayout() {
                layoutIndex = (layoutCounter + 107) % 128;
                // Removing the listener at once ensures the scale is computed from the first
                // completed layout only.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float widthFactor;
                // Views that CameraXUtils reports as narrow for the configured camera selector get
                // a width factor of 0.5; all others get 0.7.
                if (CameraXUtils.INSTANCE.isNarrow(view.getContext(), camera.config.getCameraSelector())) {
                    layoutIndex = (layoutCounter + 45) % 128;
                    widthFactor = 0.5F;
                } else {
                    widthFactor = 0.7F;
                }
                // Example: a measured width of 1000 that is not narrow gives 1000 * 0.7 * 0.55 =
                // 385.
                float targetWidth = view.getMeasuredWidth() * widthFactor * 0.55F;
                Preview imagePreview = camera.getImagePreview();
                View previewView = camera.getPreviewView();
                int previewSide;
                // A sideways target rotation uses the preview view's height as the side; otherwise
                // its width is used.
                if (CameraSizeUtils.isSidewaysRotation(imagePreview.getTargetRotation())) {
                    int step = layoutIndex + 1;
                    layoutCounter = step % 128;
                    if (step % 2 == 0) {
                        previewView.getHeight();
                        throw null;
                    }
                    previewSide = previewView.getHeight();
                } else {
                    previewSide = previewView.getWidth();
                }
                float side = previewSide;
                // Continuing the example: a preview view 1000 wide and measured at 1000 gives 385
                // * 1000 / 1000 = 385, below the cap of 900, so 385 is delivered.
                float min = Math.min(targetWidth * side / previewView.getMeasuredWidth(), side * 0.9F);
                scaleConsumer.accept(min);
            }
        });
        int step = phaseCounter + 25;
        phaseIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns null instead of throwing when getParameters fails, for example on a released camera.
     * Every caller here checks for null.
     */
    public static Camera.Parameters getParametersSafely(Camera camera) {
        phaseCounter = (phaseIndex + 93) % 128;
        Camera.Parameters parameters;
        try {
            parameters = camera.getParameters();
        } catch (Exception e) {
            // Only Exception is caught; Errors still propagate.
            return null;
        }
        int step = phaseCounter + 115;
        phaseIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return parameters;
    }

    /**
     * Applies parameters and reports success as a Boolean; args[0] must be the Camera and args[1]
     * its Camera.Parameters.
     */
    private static Object setParametersSafely(Object[] args) {
        Camera camera = (Camera) args[0];
        Camera.Parameters parameters = (Camera.Parameters) args[1];
        int step = phaseIndex + 105;
        phaseCounter = step % 128;
        int parity = step % 2;
        try {
            camera.setParameters(parameters);
        } catch (Exception e) {
            // A rejected parameter set, which setParameters reports with a RuntimeException,
            // becomes FALSE instead of propagating.
            return Boolean.FALSE;
        }
        return true;
    }

    /**
     * The keys sum to 1, so collectPreviewCandidates goes to setParametersSafely. The time-based
     * third key has no effect on the choice because the test ignores key3.
     */
    public static boolean trySetParameters(Camera camera, Camera.Parameters parameters) {
        return (Boolean) collectPreviewCandidates(new Object[]{camera, parameters}, 745408479, -745408478,
                (int) System.currentTimeMillis());
    }

    /**
     * Same dispatch as the call inside selectSizePair, with keys summing to 0, but it returns the
     * raw candidate list without any selection.
     */
    private static List<SizePair> collectSizePairs(Camera camera, Resources resources, boolean rotated,
            boolean scaleToScreen, int maxPictureSide, int minPictureSide, boolean skipAspectMatch) {
        return (List<SizePair>) collectPreviewCandidates(new Object[]{camera, resources, Boolean.valueOf(rotated),
                Boolean.valueOf(scaleToScreen), Integer.valueOf(maxPictureSide), Integer.valueOf(minPictureSide),
                Boolean.valueOf(skipAspectMatch)}, -1634632098, 1634632098, maxPictureSide);
    }

    /**
     * Builds a byte string of size * 4 + 1 bytes. The first byte is start + 102, and each
     * following byte is the previous one minus source[index], with index starting at offset * 3 +
     * 4. With size 0, as every call here passes, length is 1, so only the first byte is written
     * and the source table is not read.
     */
    private static String decodeMethodName(byte start, int offset, byte size) {
        int length = size * 4 + 1;
        byte[] source = scrambledBytes;
        int value = start + 102;
        int index = offset * 3 + 4;
        byte[] out = new byte[length];
        build: {
            int delta;
            int position;
            // If no source table exists, every step subtracts length itself instead of a table
            // entry.
            if (source == null) {
                delta = length;
                position = 0;
            } else {
                int first = 0;
                position = first + 1;
                out[first] = (byte) value;
                if (position == length) {
                    break build;
                }
                delta = source[index];
            }
            while (true) {
                value += -delta;
                index++;
                int current = position;
                position = current + 1;
                out[current] = (byte) value;
                if (position == length) {
                    break;
                }
                delta = source[index];
            }
        }
        // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to the char 0x00
        // to 0xFF with the same low 8 bits.
        return new String(out, 0);
    }

    /**
     * Throws the given Throwable as-is. T is inferred as an unchecked type at call sites, so
     * checked exceptions pass through without being declared. The method never returns; the
     * RuntimeException return type only lets callers write throw rethrowUnchecked(...) so the
     * compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Pairs a preview size with the picture size chosen for it. previewSize is package-visible and
     * read directly by pickBestSize, while pictureSize is reached only through its getter.
     */
    public static class SizePair {
        private static int stepCounter = 1;
        private static int stepIndex;
        private Camera.Size pictureSize;
        Camera.Size previewSize;

        /**
         * Stores both references as given; nothing here checks them for null.
         */
        SizePair(Camera.Size previewSize, Camera.Size pictureSize) {
            super();
            this.previewSize = previewSize;
            this.pictureSize = pictureSize;
        }

        /**
         * Besides returning the preview size, the getter updates the class-wide stepIndex counter,
         * so reads are not free of side effects.
         */
        public final Camera.Size getPreviewSize() {
            int counter = stepCounter;
            Camera.Size size = this.previewSize;
            stepIndex = (counter + 45) % 128;
            return size;
        }

        /**
         * Like getPreviewSize, this returns the stored size and also updates both static counters
         * of SizePair.
         */
        public final Camera.Size getPictureSize() {
            int index = stepIndex = (stepCounter + 49) % 128;
            Camera.Size size = this.pictureSize;
            stepCounter = (index + 15) % 128;
            return size;
        }
    }
}
