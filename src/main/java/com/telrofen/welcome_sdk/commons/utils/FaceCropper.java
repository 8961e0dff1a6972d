/*
 * Builds a square crop box around a face from its two eye landmarks, optionally copies that region
 * out of a frame bitmap, and rates the face as too close, too small or detected. The constructor
 * does all the geometry once, records the bitmap size and does any cropping; the getters and
 * checkFaceState only read that stored state. Warnings are logged through Timber, with texts from
 * decodeString, when cropping was not requested or no bitmap was given. release recycles the
 * cropped bitmap, so a bitmap taken from getCroppedFace must not be drawn after release.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import com.obfuscator.runtime.DecodeState3;
import com.obfuscator.runtime.reflect.ReflectionCache;
import timber.log.Timber;

/**
 * Encapsulates face-specific bounding-box calculations and face-cropping
 */
public class FaceCropper {
    private static int dispatchSeedA;
    private static int dispatchSeedB = 1;
    private static int dispatchState = 1;
    private static int dispatchStateAlt;
    /**
     * The table of chars and the single char below are passed through a reflectively loaded method
     * in decodeString to get its lookup table and modulus key.
     */
    private static char[] keyChars = {};
    private static char keyChar = '\u52b7';
    private float rightEyeX;
    private float rightEyeY;
    private float leftEyeX;
    private float leftEyeY;
    /**
     * Vector from the left eye to the right eye; eyeDistance is its Euclidean length, in the
     * landmarks' coordinate space.
     */
    private float eyeDeltaX;
    private float eyeDeltaY;
    private float eyeDistance;

    /**
     * The eye distance divided by 0.3849, so the face is taken to be about 2.6 eye distances wide;
     * an eye distance of 100 gives about 259.8.
     */
    private float faceSize;
    private float faceScale;
    /**
     * Top-left corner of the unpadded face box, placed 0.3075 of the face scale left of the right
     * eye and 0.397 of it above.
     */
    private float anchorX;
    private float anchorY;
    private float cropWidth;   // Width of the crop box
    private float cropHeight;  // Height of the crop box
    private float cropLeft;    // Left coordinate of the crop box
    private float cropTop;     // Top coordinate of the crop box
    /**
     * Integer form of the float crop box; the casts truncate toward zero.
     */
    private Rect cropRect;

    private boolean cropRequested;
    /**
     * Stays null unless cropping was requested, a bitmap was given and the box fit inside it.
     */
    private Bitmap croppedBitmap;
    private boolean hasBitmap;
    /**
     * Both remain 0 when no bitmap was given, which checkFaceState then reads as an empty frame.
     */
    private int bitmapWidth;
    private int bitmapHeight;

    /**
     * Smallest acceptable crop width, never below 270.
     */
    private float minFaceSize;
    /**
     * Only args[0], the FaceCropper, is read. The bitmap is recycled only if it exists and is not
     * yet recycled, so calling release twice does no harm.
     */
    public static Object recycleBitmap(Object[] args, int param, int modifiers, int hash) {
        FaceCropper manager = (FaceCropper) args[0];
        dispatchState = (dispatchStateAlt + 91) % 128;
        if (manager.croppedBitmap != null && !manager.croppedBitmap.isRecycled()) {
            manager.croppedBitmap.recycle();
        }
        dispatchState = (dispatchStateAlt + 9) % 128;
        return null;
    }


    /**
     * The eye landmarks must be non-null. Worked case: right eye (300,400) with eye distance 100
     * gives scale 259.8, anchor (220.1,296.9), box size 311.8, left/top (194.1,270.9) and
     * Rect(194,270,505,582). Eyes at the same point give scale 0 and a zero-size box.
     */
    public FaceCropper(FaceProcessingUtils.FaceLandmarksState currentLandmarksState, Bitmap bitmap, boolean cropRequested, float minFaceSizeImg) {

        rightEyeX = currentLandmarksState.rightEye.x;
        rightEyeY = currentLandmarksState.rightEye.y;
        leftEyeX = currentLandmarksState.leftEye.x;
        leftEyeY = currentLandmarksState.leftEye.y;

        eyeDeltaX = rightEyeX - leftEyeX;
        eyeDeltaY = rightEyeY - leftEyeY;
        eyeDistance = (float) Math.sqrt(eyeDeltaX * eyeDeltaX + eyeDeltaY * eyeDeltaY);

        faceSize = eyeDistance / (0.7698f / 2.0f);

        faceScale = faceSize;
        float horizontalOffset = 0.615f / 2.0f;
        float verticalOffset = 0.397f;


    // Calculate the crop box based on the eye positions
        anchorX = rightEyeX - horizontalOffset * faceScale;
        anchorY = rightEyeY - verticalOffset * faceScale;
        cropWidth = 1.2f * faceScale;       // Width of the crop box (120% of face scale)
        cropHeight = 1.2f * faceScale;      // Height of the crop box (120% of face scale)
        // The box is 20% larger than the face scale; moving back by half the surplus centres it on
        // the face box, 10% of padding on each side.
        cropLeft = anchorX - (cropWidth - faceScale) / 2;
        cropTop = anchorY - (cropHeight - faceScale) / 2;

        cropRect = new Rect((int) cropLeft, (int) cropTop,
                (int) (cropLeft + cropWidth), (int) (cropTop + cropHeight));

        this.cropRequested = cropRequested;
        if (bitmap != null) {
            hasBitmap = true;
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            if (cropRequested) {
                // The truncated coordinates are used here, so the crop matches cropRect; a box
                // reaching outside the bitmap leaves croppedBitmap null.
                this.croppedBitmap = cropBitmap(bitmap, (int)cropLeft, (int)cropTop, (int)cropWidth,(int)cropHeight);
            }
        }

        // Raises any smaller requested minimum to 270.
        this.minFaceSize = Math.max(minFaceSizeImg, 270.0f);
    }

    /**
     * Returns the stored crop, which is null when cropping was not requested, no bitmap was given
     * or the box left the bitmap; the first two cases also log a warning.
     */
    public final Bitmap getCroppedFace() {
        int seed = dispatchStateAlt + 81;
        dispatchState = seed % 128;
        if (seed % 2 == 0) {
            throw null;
        }
        if (!this.cropRequested) {
            StringBuilder sb = new StringBuilder();
            byte shift = (byte) (46 - TextUtils.indexOf("", "", 0));
            float minVolume = AudioTrack.getMinVolume();
            Object[] decoded = new Object[1];
            decodeString("", shift, (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)) + 70, decoded);
            sb.append(((String) decoded[0]).intern());
            Timber.w(sb.toString(), new Object[0]);
            dispatchStateAlt = (dispatchState + 45) % 128;
        } else if (!this.hasBitmap) {
            dispatchState = (dispatchStateAlt + 65) % 128;
            StringBuilder sb2 = new StringBuilder();
            byte shift = (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 67);
            int length = Drawable.resolveOpacity(0, 0) + 55;
            Object[] decoded = new Object[1];
            decodeString("", shift, length, decoded);
            sb2.append(((String) decoded[0]).intern());
            Timber.w(sb2.toString(), new Object[0]);
            dispatchState = (dispatchStateAlt + 45) % 128;
        }
        Bitmap bitmap = this.croppedBitmap;
        int seed2 = dispatchState + 93;
        dispatchStateAlt = seed2 % 128;
        if (seed2 % 2 != 0) {
            throw null;
        }
        return bitmap;
    }

    /**
     * Passes this object to recycleBitmap, which frees the cropped pixels.
     */
    public final void release() {
        recycleBitmap(new Object[]{this}, -1740606773, 1740606773, System.identityHashCode(this));
    }

    /**
     * FACE_TOO_CLOSE when cropWidth exceeds max(0.75·bitmapWidth, 1.5·minFaceSize) or cropHeight
     * exceeds 0.66·bitmapHeight; otherwise INSUFFICIENT_FACE_SIZE when cropWidth is below
     * minFaceSize, else FACE_DETECTED. With a 1280x720 frame and minimum 270, the limits are 960
     * and 475.2, so a 311.8 box is detected.
     */
    public final FaceProcessingUtils.FaceProcessingState checkFaceState() {
        int seed = dispatchState + 107;
        dispatchStateAlt = seed % 128;
        if (seed % 2 != 0) {
            throw null;
        }
        // Having no bitmap only logs a warning; the checks still run with zero sizes, so any
        // positive cropHeight exceeds 0 and gives FACE_TOO_CLOSE.
        if (!this.hasBitmap) {
            StringBuilder sb = new StringBuilder();
            byte shift = (byte) (TextUtils.indexOf("", '0', 0, 0) + 18);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            Object[] decoded = new Object[1];
            decodeString("", shift, (currentThreadTimeMillis < -1 ? -1 : (currentThreadTimeMillis == -1 ? 0 : 1)) + 62, decoded);
            sb.append(((String) decoded[0]).intern());
            Timber.w(sb.toString(), new Object[0]);
        }
        float maxCropWidth = (float) Math.max(this.bitmapWidth * 0.75d, this.minFaceSize * 1.5d);
        if (!(this.cropWidth > maxCropWidth)) {
            dispatchState = (dispatchStateAlt + 65) % 128;
            if (!(this.cropHeight > this.bitmapHeight * 0.66d)) {
                if (this.cropWidth < this.minFaceSize) {
                    StringBuilder sb2 = new StringBuilder();
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    byte shift = (byte) (45 - (packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1)));
                    Object[] decoded = new Object[1];
                    decodeString("", shift, 12 - (KeyEvent.getMaxKeyCode() >> 16), decoded);
                    sb2.append(((String) decoded[0]).intern());
                    Timber.d(sb2.toString(), new Object[0]);
                    return FaceProcessingUtils.FaceProcessingState.INSUFFICIENT_FACE_SIZE;
                }
                return FaceProcessingUtils.FaceProcessingState.FACE_DETECTED;
            }
        }
        StringBuilder sb3 = new StringBuilder();
        byte shift = (byte) (Color.blue(0) + 11);
        Object[] decoded = new Object[1];
        decodeString("", shift, 14 - TextUtils.indexOf("", ""), decoded);
        sb3.append(((String) decoded[0]).intern());
        Timber.d(sb3.toString(), new Object[0]);
        return FaceProcessingUtils.FaceProcessingState.FACE_TOO_CLOSE;

    }

    /**
     * Returns the stored Rect instance itself, so a caller that changes it changes this object's
     * box.
     */
    public final Rect getCropRect() {
        int i = dispatchStateAlt;
        Rect rect = this.cropRect;
        dispatchState = (i + 27) % 128;
        return rect;
    }


    /**
     * Copies the box into a new bitmap with the source's config; a box with a negative left or
     * top, or one reaching past the right edge, logs and returns null. Width and height must be
     * positive, since Bitmap.createBitmap throws otherwise.
     */
    private static Bitmap cropBitmap(Bitmap bitmap, int left, int top, int width, int height) {

        if (left >= 0 && top >= 0) {
            dispatchStateAlt = (dispatchState + 77) % 128;
            if (left + width <= bitmap.getWidth()) {
                int seed = dispatchState + 71;
                dispatchStateAlt = seed % 128;
                if (seed % 2 != 0 ? top / height <= bitmap.getHeight() : top + height <= bitmap.getHeight()) {
                    Bitmap croppedBitmap = Bitmap.createBitmap(width, height, bitmap.getConfig());


                    // Limits the copy to the source edges: xOffset moves the destination start
                    // when left is negative, and the widths shrink by any overhang past the right
                    // or bottom.
                    int xOffset = Math.abs(Math.min(0, left));
                    int croppedWidth = width - Math.abs(Math.min(0, bitmap.getWidth() - (left + width)));
                    int croppedHeight = height - Math.abs(Math.min(0, bitmap.getHeight() - (top + height)));

                    if (croppedWidth > 0 && croppedHeight > 0) {
                        int[] pixels = new int[croppedBitmap.getWidth() * croppedBitmap.getHeight()];
                        // Prefilled, so any part of the crop that is not copied keeps this fill
                        // value.
                        Arrays.fill(pixels, -2147483647);

                        // Reads the source region into the buffer from offset xOffset, with the
                        // crop width as the row stride.
                        bitmap.getPixels(pixels, xOffset, croppedBitmap.getWidth(), left, top, croppedWidth, croppedHeight);

                        // Writes the whole buffer into the new bitmap, filled and copied parts
                        // alike.
                        croppedBitmap.setPixels(pixels, 0, croppedBitmap.getWidth(), 0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight());
                    }


                    return croppedBitmap;
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        byte shift = (byte) (21 - MotionEvent.axisFromString(""));
        Object[] decoded = new Object[1];
        decodeString("", shift, 14 - ImageFormat.getBitsPerPixel(0), decoded);
        sb.append(((String) decoded[0]).intern());
        Timber.d(sb.toString(), new Object[0]);
        return null;
    }

    /**
     * Decodes an obfuscated string of the given length and stores it in result[0].
     */
    private static void decodeString(String string, byte param, int index, Object[] result) {
        try {

            // A null string leaves path null, and the later reads from path then throw; that error
            // is rethrown unchecked by the outer catch.
            char[] path = null;
            if (string != null) {
                path = string.toCharArray();
                dispatchSeedB = (dispatchSeedA + 9) % 128;
            }

            DecodeState3 decodeState = new DecodeState3();
            char[] chars = keyChars;
            Throwable failure;

            decode:
            {
                // Unmask the key table and the key character through a cached reflective call
                if (chars != null) {
                    dispatchSeedB = (dispatchSeedA + 111) % 128;
                    int length = chars.length;
                    char[] unmasked = new char[length];
                    for (int i = 0; i < length; i++) {
                        try {
                            Object[] args = {(int) chars[i]};
                            Map cache = ReflectionCache.methods;
                            // Reflected methods are kept in ReflectionCache.methods under integer
                            // keys, so loadClass and getMethod run only on first use; the same key
                            // at the key-char step shares this method.
                            Object method = cache.get(-1930102742);
                            if (method == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "") + 16,
                                        (char) (49990 - TextUtils.getTrimmedLength("")),
                                        135 - (packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1))))
                                        .getMethod("", int.class);
                                cache.put(-1930102742, method);
                            }
                            unmasked[i] = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            failure = th;
                            // Leaves the decode block with failure set, skipping the result and
                            // going to the rethrow code below it.
                            break decode;
                        }
                    }
                    chars = unmasked;
                }

                char key;
                try {
                    Object[] args = {(int) keyChar};
                    Map cache = ReflectionCache.methods;
                    Object method = cache.get(-1930102742);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(16 - TextUtils.getTrimmedLength(""),
                                (char) (49990 - TextUtils.getOffsetBefore("", 0)),
                                135 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).getMethod("", int.class);
                        cache.put(-1930102742, method);
                    }
                    key = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    failure = th;
                    break decode;
                }

                // The output has exactly index chars; pairedLength is the even prefix handled two
                // chars at a time.
                char[] decoded = new char[index];
                int pairedLength;
                if (index % 2 != 0) {
                    // odd length: the last char is only shifted
                    pairedLength = index - 1;
                    decoded[pairedLength] = (char) (path[pairedLength] - param);
                } else {
                    pairedLength = index;
                }

                if (pairedLength > 1) {
                    decodeState.endpoint = 0;
                    while (decodeState.endpoint < pairedLength) {
                        dispatchSeedA = (dispatchSeedB + 51) % 128;
                        decodeState.pendingCollector = path[decodeState.endpoint];
                        decodeState.converter = path[decodeState.endpoint + 1];

                        // A pair of equal chars is mapped by subtracting param from each, with no
                        // table lookup.
                        if (decodeState.pendingCollector == decodeState.converter) {
                            int i2 = dispatchSeedB + 61;
                            dispatchSeedA = i2 % 128;
                            if ((i2 % 2 != 0 ? 'X' : 12) != 12) {
                                decoded[decodeState.endpoint] = (char) (decodeState.pendingCollector % param);
                                decoded[decodeState.endpoint % 1] = (char) (decodeState.converter >>> param);
                            } else {
                                decoded[decodeState.endpoint] = (char) (decodeState.pendingCollector - param);
                                decoded[decodeState.endpoint + 1] = (char) (decodeState.converter - param);
                            }
                        } else {
                            int lookup;
                            try {
                                Object[] args = {decodeState, decodeState, (int) key, decodeState, decodeState, (int) key,
                                        decodeState, decodeState, (int) key, decodeState, decodeState, (int) key, decodeState};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-731968015);
                                if (method == null) {
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Class type = (Class) ReflectionCache.loadClass(16 - TextUtils.lastIndexOf("", '0', 0, 0),
                                            (char) (49494 - (packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1))),
                                            50 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                    method = type.getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class);
                                    cache.put(-731968015, method);
                                }
                                // The reflective result is compared with decodeState.nextState to
                                // choose one of three ways to index chars, whose rows are key
                                // entries wide.
                                lookup = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                failure = th;
                                break decode;
                            }

                            int nextState = decodeState.nextState;
                            if (lookup == nextState) {
                                int firstIndex;
                                try {
                                    Object[] args = {decodeState, decodeState, (int) key, (int) key, decodeState,
                                            decodeState, (int) key, (int) key, decodeState, (int) key, decodeState};
                                    Map cache = ReflectionCache.methods;
                                    Object method = cache.get(494649780);
                                    if (method == null) {
                                        Class type = (Class) ReflectionCache.loadClass(Gravity.getAbsoluteGravity(0, 0) + 16,
                                                (char) (AndroidCharacter.getMirror('0') + 36607), Color.blue(0) + 34);
                                        method = type.getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class, int.class,
                                                Object.class);
                                        cache.put(494649780, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable th) {
                                    failure = th;
                                    break decode;
                                }
                                int secondIndex = decodeState.stride * (int) key + decodeState.nextState;
                                decoded[decodeState.endpoint] = chars[firstIndex];
                                decoded[decodeState.endpoint + 1] = chars[secondIndex];
                                dispatchSeedB = (dispatchSeedA + 13) % 128;
                            } else if (decodeState.label == decodeState.stride) {
                                dispatchSeedB = (dispatchSeedA + 99) % 128;
                                // Both positions step back one, wrapping modulo key: with key 5, a
                                // cursor of 0 becomes (0+5-1)%5 = 4.
                                decodeState.cursor = ((decodeState.cursor + (int) key) - 1) % (int) key;
                                decodeState.nextState = ((nextState + (int) key) - 1) % (int) key;
                                decoded[decodeState.endpoint] = chars[(decodeState.label * (int) key) + decodeState.cursor];
                                decoded[decodeState.endpoint + 1] = chars[(decodeState.stride * (int) key) + decodeState.nextState];
                            } else {
                                // Otherwise each char of the pair is read from its own row, using
                                // the other row's position.
                                decoded[decodeState.endpoint] = chars[(decodeState.label * (int) key) + nextState];
                                decoded[decodeState.endpoint + 1] = chars[(decodeState.stride * (int) key) + decodeState.cursor];
                            }
                        }
                        decodeState.endpoint += 2;
                    }
                }
                for (int i3 = 0; i3 < index; i3++) {
                    // Each output char is then XORed with the same constant, the odd trailing char
                    // included.
                    decoded[i3] = (char) (decoded[i3] ^ 13722);
                }
                result[0] = new String(decoded);
                return;
            }

            // Method.invoke wraps exceptions thrown by the called method in
            // InvocationTargetException; getCause recovers the original one, which is thrown when
            // present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable th) {
            // Rethrows any Throwable, checked ones included, without wrapping or declaring it.
            throw sneakyThrow(th);
        }
    }

    /**
     * The cast to T is erased at runtime, so the compiler accepts a checked exception here; the
     * RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
