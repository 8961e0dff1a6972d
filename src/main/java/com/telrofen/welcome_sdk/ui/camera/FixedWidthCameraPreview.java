/*
 * Lays out the camera preview so it fills the view's width, with its height scaled to keep the
 * camera frame's aspect ratio and centred vertically. It then tells layout listeners, the
 * presenter and OnboardingCallback about the new geometry, and stores the offsets and scale used
 * to map between frame and view. The log messages along the way are built at run time by
 * decodeString. That method turns an encoded char array into text using a mapped character grid, a
 * key and helper methods loaded by reflection and cached in ReflectionCache.methods. The static
 * counters are updated modulo 128 on these paths, and their parity chooses between equivalent
 * branches.
 */
package com.telrofen.welcome_sdk.ui.camera;

import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.reflect.decode.DecodeState3;
import com.reflect.decode.tables.ReflectionCache;
import com.telrofen.welcome_sdk.commons.utils.CameraSizeUtils;
import com.telrofen.welcome_sdk.commons.utils.ViewMode;

import io.reactivex.Scheduler;

import java.lang.reflect.Method;
import java.util.Map;

import timber.log.Timber;

/**
 * Overrides only layoutCameraPreview from CameraPreview; the static fields below exist solely for
 * the layout and decoding paths of this class.
 */
public class FixedWidthCameraPreview extends CameraPreview {
    /**
     * The seed and state counters are rewritten during layout and decoding, always reduced modulo
     * 128; their parity picks branches but never reaches the computed geometry.
     */
    private static int decodeSeed;
    private static int decodeState = 1;
    private static int layoutSeed;
    private static int layoutState = 1;
    /**
     * Each character is passed through a reflectively loaded int-to-char method before use, and
     * decodeString reads the mapped copy as a row-major grid.
     */
    private static char[] charTable = {};
    /**
     * Mapped by the same reflective method, this gives columnCount, the width of the lookup grid.
     */
    private static char tableKey = '\u52b7';

    /**
     * Instantiates a new fixed width camera preview.
     *
     * @param cameraView the camera view
     * @param mPresenter the presenter
     * @param camera the camera
     * @param mFrameProcessingQueue the frame processing queue
     * @param width the width
     * @param height the height
     * @param widthMarginInPercents the width margin in percents
     * @param heightMarginInPercents the height margin in percents
     * @param frameProcessingMaxAcquiredImages the frame processing max acquired images
     * @param isSurfaceView the is surface view
     * @param cameraFacing the camera facing
     * @param angle the angle
     * @param isLoggingEnabled the is logging enabled
     */
    public FixedWidthCameraPreview(CameraContract.View cameraView, CameraContract.Presenter mPresenter, Camera camera, Scheduler mFrameProcessingQueue, int width, int height, int widthMarginInPercents, int heightMarginInPercents, int frameProcessingMaxAcquiredImages, boolean isSurfaceView, int cameraFacing, int angle, boolean isLoggingEnabled) {
        // All arguments go to CameraPreview unchanged; this class adds no state of its own per
        // instance.
        super(cameraView, mPresenter, camera, mFrameProcessingQueue, width, height, widthMarginInPercents, heightMarginInPercents, frameProcessingMaxAcquiredImages, isSurfaceView, cameraFacing, angle, isLoggingEnabled);
    }

    /**
     * Layout camera preview.
     *
     * @param viewWidth  the width
     * @param viewHeight the height
     */
    @Override
    protected void layoutCameraPreview(int viewWidth, int viewHeight) {
        // The counter's parity only selects between the two child-count checks; with no child
        // views the method returns before any layout or callback.
        int layoutStep = layoutSeed + 109;
        layoutState = layoutStep % 128;
        if (layoutStep % 2 == 0) {
            int childCount = getChildCount();
            int unused = 25 / 0;
            if (childCount <= 0) {
                return;
            }
        } else if (getChildCount() <= 0) {
            return;
        }
        // The key and length passed to decodeString come from runtime calls combined with
        // constants, and the decoded text becomes the Timber format string.
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        byte key = (byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 46);
        int length = 86 - AndroidCharacter.getMirror('0');
        Object[] objArr = new Object[1];
        decodeString("", key, length, objArr);
        Timber.d(((String) objArr[0]).intern(), new Object[]{Integer.valueOf(viewWidth), Integer.valueOf(viewHeight)});
        // The preview size is swapped by default so that previewHeight holds the dimension lined
        // up with the view's width; a sideways rotation in lastState keeps it as reported.
        int previewHeight = this.previewSize.width;
        int previewWidth = this.previewSize.height;
        if (CameraSizeUtils.isSidewaysRotation(lastState)) {
            previewHeight = this.previewSize.height;
            previewWidth = this.previewSize.width;
        }
        // frameWidth and frameHeight record the oriented frame dimensions, not the raw preview
        // size.
        frameWidth = previewHeight;
        frameHeight = previewWidth;
        // Scales the frame to the full view width and keeps the aspect ratio, with integer
        // division truncating the result; e.g. a sideways 1280x720 preview gives previewHeight 720
        // and previewWidth 1280, so a 1080-wide view gets 1280*1080/720 = 1920.
        int scaledHeight = (previewWidth * viewWidth) / previewHeight;
        byte key2 = (byte) (7 - (ViewConfiguration.getTapTimeout() >> 16));
        int length2 = 64 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        Object[] objArr2 = new Object[1];
        decodeString("", key2, length2, objArr2);
        // Logs the scaled box and its aspect ratio, e.g. 1080/1920 = 0.5625.
        Timber.d(((String) objArr2[0]).intern(), new Object[]{Integer.valueOf(viewWidth), Integer.valueOf(scaledHeight), Float.valueOf((((float) viewWidth) * 1.0f) / ((float) scaledHeight))});
        // Centres the scaled box vertically; with viewHeight 2000 and scaledHeight 1920, top is 40
        // and bottom is 1960, and a box taller than the view gets a negative top and extends
        // equally past both edges.
        int top = (viewHeight - scaledHeight) / 2;
        int bottom = (viewHeight + scaledHeight) / 2;
        byte key3 = (byte) (96 - TextUtils.lastIndexOf("", '0'));
        int length3 = 62 - Color.alpha(0);
        Object[] objArr3 = new Object[1];
        decodeString("", key3, length3, objArr3);
        Timber.d(((String) objArr3[0]).intern(), new Object[]{Integer.valueOf(0), Integer.valueOf(top), Integer.valueOf(viewWidth), Integer.valueOf(bottom)});
        // The preview child always spans the full view width; only its vertical extent depends on
        // the frame's aspect ratio.
        previewView.layout(0, top, viewWidth, bottom);
        // Listeners get the view size plus the oriented frame dimensions; the counter updates
        // around each call do not change the arguments.
        if (this.layoutListeners != null) {
            layoutSeed = (layoutState + 71) % 128;
            for (CameraPreview.OnLayoutCameraPreviewListener listener : this.layoutListeners) {
                layoutState = (layoutSeed + 67) % 128;
                listener.layoutCameraPreview(viewWidth, viewHeight, previewHeight, previewWidth);
                layoutState = (layoutSeed + 79) % 128;
            }
        }
        // The presenter receives the raw previewSize alongside the oriented dimensions, so it can
        // tell which way they were swapped, plus the FIT_WIDTH mode and the current previewMode.
        CameraContract.Presenter presenter = this.presenter;
        int sizeWidth = this.previewSize.width;
        int sizeHeight = this.previewSize.height;
        ViewMode.ViewModeType viewModeType = ViewMode.ViewModeType.FIT_WIDTH;
        presenter.onCameraSizeParamsChanged(sizeWidth, sizeHeight, previewHeight, previewWidth, viewModeType, previewMode);
        // The x and y of the returned point are treated below as the displayed preview size.
        Point skipN = ViewMode.computePreviewSize(previewHeight, previewWidth, viewWidth, viewHeight, viewModeType);
        // Half of the overflow beyond the view on each axis becomes the offset; with a 1080x1920
        // result in a 1080x2000 view, previewOffsetX is 0 and converter is -40.
        this.previewOffsetX = (((float) (skipN.x - viewWidth)) * 1.0f) / 2.0f;
        this.converter = (((float) (skipN.y - viewHeight)) * 1.0f) / 2.0f;
        // Scale from frame pixels to displayed pixels along the frame's previewWidth axis, e.g.
        // 1920/1280 = 1.5.
        this.previewScale = ((float) skipN.y) / ((float) previewWidth);
        // Runs after the fields above are set, so anything that reads them during this callback
        // sees the new layout.
        OnboardingCallback.onPreviewLayoutChanged(skipN.x, skipN.y, previewHeight, previewWidth);
    }

    /** Decodes an obfuscated string and stores it in result[0]. */
    private static void decodeString(String encoded, byte key, int length, Object[] result) {
        try {
            // A null input stays null here rather than becoming an empty array.
            char[] encodedChars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            DecodeState3 state = new DecodeState3();
            char[] table = FixedWidthCameraPreview.charTable;
            Class<Integer> intType = int.class;
            Throwable failure;
            decode: {
                // Builds a mapped copy of the table one character at a time; the static array
                // itself is never modified.
                if (table != null) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    int index = 0;
                    while (index < tableLength) {
                        int step = decodeSeed + 25;
                        decodeState = step % 128;
                        // decodeSeed does not change inside this loop, so the same branch is taken
                        // for every element.
                        if (step % 2 == 0) {
                            char tableChar = table[index];
                            char decodedChar;
                            try {
                                Object[] args = {(int) tableChar};
                                Map methods = ReflectionCache.methods;
                                Object method = methods.get(-1930102742);
                                // On a cache miss, the class is loaded through
                                // ReflectionCache.loadClass with computed arguments and the
                                // single-int method is stored, so later calls skip the lookup.
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(Color.rgb(0, 0, 0) + 16777232,
                                            (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 49990),
                                            135 - (ViewConfiguration.getFadingEdgeLength() >> 16))).getMethod("", intType);
                                    methods.put(-1930102742, method);
                                }
                                // A null receiver means the looked-up method is invoked as static.
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            decodedTable[index] = decodedChar;
                            index >>= 1;
                            continue;
                        }
                        // This branch advances the index by one per character, filling
                        // decodedTable in order.
                        char tableChar = table[index];
                        char decodedChar;
                        try {
                            Object[] args = {(int) tableChar};
                            Map methods = ReflectionCache.methods;
                            Object method = methods.get(-1930102742);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass(17
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 49990),
                                        android.os.Process.getGidForName("") + 136)).getMethod("", intType);
                                methods.put(-1930102742, method);
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                        decodedTable[index] = decodedChar;
                        index++;
                    }
                    // From here on, the grid lookups use the mapped copy.
                    table = decodedTable;
                }
                // The key character goes through the same cached method, and its mapped value is
                // the number of columns in the grid.
                char keyChar = FixedWidthCameraPreview.tableKey;
                char columnCount;
                try {
                    Object[] args = {(int) keyChar};
                    Map methods = ReflectionCache.methods;
                    Object method = methods.get(-1930102742);
                    if (method == null) {
                        int classId = 15 - TextUtils.indexOf("", '0', 0, 0);
                        char classKey = (char) (49990 - (android.os.Process.myTid() >> 22));
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) ReflectionCache.loadClass(classId, classKey, 136 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                                .getMethod("", intType);
                        methods.put(-1930102742, method);
                    }
                    columnCount = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    failure = error;
                    break decode;
                }
                // An odd length decodes the last character on its own by subtracting key, leaving
                // an even pairLength; e.g. length 5 gives pairLength 4, with characters 0 to 3
                // handled as two pairs.
                char[] decoded = new char[length];
                int pairLength;
                if (length % 2 != 0) {
                    pairLength = length - 1;
                    decoded[pairLength] = (char) (encodedChars[pairLength] - key);
                } else {
                    pairLength = length;
                }
                // The pair loop runs only when there is at least one full pair.
                if (pairLength > 1) {
                    decodeSeed = (decodeState + 11) % 128;
                    // state.position is the start of the current pair and is shared with the
                    // reflective helpers through the state object.
                    state.position = 0;
                    while (true) {
                        int position = state.position;
                        if (position >= pairLength) {
                            break;
                        }
                        int seed = decodeSeed;
                        int step = seed + 101;
                        decodeState = step % 128;
                        // When the two characters of a pair are equal, both are shifted down by
                        // key and no grid lookup happens.
                        if (step % 2 == 0 ? (state.firstChar = encodedChars[position]) == (state.secondChar = encodedChars[position]) : (state.firstChar = encodedChars[position]) == (state.secondChar = encodedChars[position + 1])) {
                            decoded[position] = (char) (state.firstChar - key);
                            position++;
                            decoded[position] = (char) (state.secondChar - key);
                            seed += 111;
                            decodeState = seed % 128;
                        } else {
                            Map methods;
                            int checkedColumn;
                            try {
                                // The helper receives the shared state and columnCount in fixed
                                // slots, and the row and column fields read afterwards come from
                                // state after this call.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) columnCount;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) columnCount;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) columnCount;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) columnCount;
                                args[1] = state;
                                args[0] = state;
                                methods = ReflectionCache.methods;
                                // The 13-parameter helper is cached under its own key, separately
                                // from the int-to-char method.
                                Object method = methods.get(-731968015);
                                if (method == null) {
                                    Class decoderClass = (Class) ReflectionCache.loadClass(65 - AndroidCharacter.getMirror('0'),
                                            (char) (49494 - TextUtils.indexOf("", '0', 0)),
                                            50 - TextUtils.indexOf("", "", 0));
                                    Class[] parameterTypes = new Class[13];
                                    parameterTypes[0] = Object.class;
                                    parameterTypes[1] = Object.class;
                                    Class<Integer> intClass = int.class;
                                    parameterTypes[2] = intClass;
                                    parameterTypes[3] = Object.class;
                                    parameterTypes[4] = Object.class;
                                    parameterTypes[5] = intClass;
                                    parameterTypes[6] = Object.class;
                                    parameterTypes[7] = Object.class;
                                    parameterTypes[8] = intClass;
                                    parameterTypes[9] = Object.class;
                                    parameterTypes[10] = Object.class;
                                    parameterTypes[11] = intClass;
                                    parameterTypes[12] = Object.class;
                                    method = decoderClass.getMethod("", parameterTypes);
                                    methods.put(-731968015, method);
                                }
                                checkedColumn = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            int secondColumn = state.secondColumn;
                            // When the returned column matches secondColumn, a second helper
                            // supplies the first grid index, and the second index is computed
                            // row-major; e.g. columnCount 5, row 2, column 3 gives 13.
                            if (checkedColumn == secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) columnCount;
                                    args[8] = state;
                                    args[7] = (int) columnCount;
                                    args[6] = (int) columnCount;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) columnCount;
                                    args[2] = (int) columnCount;
                                    args[1] = state;
                                    args[0] = state;
                                    // This lookup reuses the methods map already read in the
                                    // 13-argument step, so it is the same cache.
                                    Object method = methods.get(494649780);
                                    if (method == null) {
                                        int classId = 16 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        Class decoderClass = (Class) ReflectionCache.loadClass(classId,
                                                (char) ((currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1) + 36654),
                                                TextUtils.getTrimmedLength("") + 34);
                                        Class[] parameterTypes = new Class[11];
                                        parameterTypes[0] = Object.class;
                                        parameterTypes[1] = Object.class;
                                        Class<Integer> intClass = int.class;
                                        parameterTypes[2] = intClass;
                                        parameterTypes[3] = intClass;
                                        parameterTypes[4] = Object.class;
                                        parameterTypes[5] = Object.class;
                                        parameterTypes[6] = intClass;
                                        parameterTypes[7] = intClass;
                                        parameterTypes[8] = Object.class;
                                        parameterTypes[9] = intClass;
                                        parameterTypes[10] = Object.class;
                                        method = decoderClass.getMethod("", parameterTypes);
                                        methods.put(494649780, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable error) {
                                    failure = error;
                                    break decode;
                                }
                                int secondIndex = state.secondRow * columnCount + state.secondColumn;
                                int pos = state.position;
                                decoded[pos] = table[firstIndex];
                                decoded[pos + 1] = table[secondIndex];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                // Same row: both columns move one place left with wraparound and
                                // are written back to state; with columnCount 5, column 0 becomes
                                // (0+5-1)%5 = 4.
                                if (firstRow == secondRow) {
                                    decodeState = (decodeSeed + 85) % 128;
                                    int firstColumn = state.firstColumn = (state.firstColumn + columnCount - 1) % columnCount;
                                    int shiftedSecondColumn = state.secondColumn = (secondColumn + columnCount - 1) % columnCount;
                                    int pos = state.position;
                                    decoded[pos] = table[firstRow * columnCount + firstColumn];
                                    decoded[pos + 1] = table[secondRow * columnCount + shiftedSecondColumn];
                                } else {
                                    int secondIndex = secondRow * columnCount + state.firstColumn;
                                    int pos = state.position;
                                    decoded[pos] = table[firstRow * columnCount + secondColumn];
                                    decoded[pos + 1] = table[secondIndex];
                                }
                            }
                        }
                        // Every branch above consumes exactly two characters, so the position
                        // always advances by a full pair.
                        state.position += 2;
                    }
                }
                // The XOR mask is applied after the pair stage to every character, including the
                // odd trailing one.
                for (int index = 0; index < length; index++) {
                    decoded[index] ^= 0x359a;
                }
                result[0] = new String(decoded);
                return;
            }
            // Reflective calls wrap the callee's exception, so its cause is thrown when present;
            // otherwise the failure itself is thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Every throwable leaves unchanged, without wrapping, so a checked exception escapes a
            // method that declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so any throwable is thrown without a checked
     * declaration; the RuntimeException return type only lets callers write throw rethrow(...),
     * and the method never actually returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
